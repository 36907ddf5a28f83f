/*
 * Handles retry on the phone-change connection alert by closing the dialog and calling
 * updateAccount again.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PhoneChangeRetryListener implements DialogInterface.OnClickListener {
    final PhoneChangeConnectionDialog runnable;

    PhoneChangeRetryListener(PhoneChangeConnectionDialog runnable) {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // selectedAccount is read when the button is clicked, not when the alert was built, so a
        // later change to that field is what gets retried.
        runnable.owner.updateAccount(runnable.owner.selectedAccount);
    }
}
