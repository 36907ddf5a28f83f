/*
 * Button listener that closes the dialog it is attached to and does nothing else, leaving the
 * screen as it was.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final CambioTelefonoResultRunnable owner;

    DialogDismissListener(CambioTelefonoResultRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
