/*
 * Cancelar button of the PhoneChangeErrorReplyDialog alert, reaching RegCambioTelefono through
 * runnable.owner.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PhoneChangeErrorReplyExitListener implements DialogInterface.OnClickListener {
    /**
     * The dialog runnable that built this alert; only its owner is used.
     */
    final PhoneChangeErrorReplyDialog runnable;

    PhoneChangeErrorReplyExitListener(PhoneChangeErrorReplyDialog runnable) {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Dismisses the dialog first, then finishes the phone-change screen.
        runnable.owner.finish();
    }
}
