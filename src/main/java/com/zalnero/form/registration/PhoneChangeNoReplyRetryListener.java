/*
 * Reintentar button of the PhoneChangeNoReplyDialog alert: it closes the alert and retries the
 * account update on the owning RegCambioTelefono.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PhoneChangeNoReplyRetryListener implements DialogInterface.OnClickListener {
    final PhoneChangeNoReplyDialog runnable;

    PhoneChangeNoReplyRetryListener(PhoneChangeNoReplyDialog runnable) {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Closing comes first, so the alert is gone before updateAccount runs.
        dialog.cancel();
        // Retries with selectedAccount as read at click time, not a copy taken when the dialog
        // appeared.
        runnable.owner.updateAccount(runnable.owner.selectedAccount);
    }
}
