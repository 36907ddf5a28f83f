/*
 * Click handler for the no-connection dialog's Cancel button: it dismisses the dialog, then
 * finishes the screen that owns the dialog task.
 */
package com.zalnero.form.enter;

import android.content.DialogInterface;

final class NoInternetCancelListener implements DialogInterface.OnClickListener  {
    final NoInternetDialogTask dialogTask;

    NoInternetCancelListener(NoInternetDialogTask task)
    {
        dialogTask = task;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialogTask.screen.finish();
    }
}
