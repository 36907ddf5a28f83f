/*
 * Handles the retry button of the connection-error alert by closing the dialog, then simulating a
 * tap on the activity's login button so its click listener runs again.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class ConnectionRetryListener implements DialogInterface.OnClickListener {
    final ConnectionErrorDialog runnable;

    ConnectionRetryListener(ConnectionErrorDialog runnable) {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        runnable.owner.activity.loginButton.performClick();
    }
}
