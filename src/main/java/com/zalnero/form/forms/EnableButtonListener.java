/*
 * Turns the form's submit button back on when the dialog is answered, then closes the dialog.
 */
package com.zalnero.form.forms;

import android.content.DialogInterface;

final class EnableButtonListener implements DialogInterface.OnClickListener {
    final Forms forms;

    EnableButtonListener(Forms forms) {
        this.forms = forms;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        forms.submitButton.setEnabled(true);
        dialog.cancel();
    }
}
