/*
 * Closes both the progress dialog and the result dialog on Forms, then ends the activity. Both
 * dialogs must exist when this runs.
 */
package com.zalnero.form.forms;

import android.content.DialogInterface;

final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final Forms forms;

    DismissAndFinishListener(Forms forms) {
        this.forms = forms;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        forms.progressDialog.dismiss();
        forms.resultDialog.dismiss();
        forms.finish();
    }
}
