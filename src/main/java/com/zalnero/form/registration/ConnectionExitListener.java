/*
 * Handles the cancel button of the connection-error alert by closing the dialog and then finishing
 * the activity behind it.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class ConnectionExitListener implements DialogInterface.OnClickListener {
    final ConnectionErrorDialog runnable;

    ConnectionExitListener(ConnectionErrorDialog runnable) {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        runnable.owner.activity.finish();
    }
}
