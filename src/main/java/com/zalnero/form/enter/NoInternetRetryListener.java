/*
 * Click handler for the no-connection dialog's Ok button: it dismisses the dialog and asks the
 * owning screen to run its connectivity check again.
 */
package com.zalnero.form.enter;

import android.content.DialogInterface;

final class NoInternetRetryListener implements DialogInterface.OnClickListener {
    final NoInternetDialogTask dialogTask;

    NoInternetRetryListener(NoInternetDialogTask task)
    {
        dialogTask = task;
    }

    public final void onClick(DialogInterface dialog, int which ) {
        dialog.cancel();
        dialogTask.screen.recheckConnectivity();
    }
}
