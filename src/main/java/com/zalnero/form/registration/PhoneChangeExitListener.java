/*
 * Handles cancel on the phone-change connection alert: closes the dialog, then finishes the
 * RegCambioTelefono activity reached through the runnable.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PhoneChangeExitListener implements DialogInterface.OnClickListener {
    final PhoneChangeConnectionDialog runnable;

    PhoneChangeExitListener(PhoneChangeConnectionDialog runnable) {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        runnable.owner.finish();
    }
}
