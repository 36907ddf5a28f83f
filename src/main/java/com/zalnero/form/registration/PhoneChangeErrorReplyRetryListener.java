/*
 * Reintentar button of the PhoneChangeErrorReplyDialog alert: it closes the alert and calls
 * updateAccount on the owning RegCambioTelefono.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PhoneChangeErrorReplyRetryListener implements DialogInterface.OnClickListener {
    final PhoneChangeErrorReplyDialog runnable;

    PhoneChangeErrorReplyRetryListener(PhoneChangeErrorReplyDialog runnable) {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The alert is closed first, so it is gone before the retry starts.
        dialog.cancel();
        // Retries with selectedAccount as it stands when the button is pressed, not when the
        // dialog was built.
        runnable.owner.updateAccount(runnable.owner.selectedAccount);
    }
}
