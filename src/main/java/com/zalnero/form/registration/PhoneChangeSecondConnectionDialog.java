package com.zalnero.form.registration;

import android.app.AlertDialog;

/**
 * Second connection-error prompt; it behaves like PhoneChangeConnectionDialog, but its listeners
 * are separate classes.
 */
final class PhoneChangeSecondConnectionDialog implements Runnable {
    final RegCambioTelefono owner;

    PhoneChangeSecondConnectionDialog(RegCambioTelefono owner) {
        this.owner = owner;
    }

    public final void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setTitle("Gestor de ventas");
        // Not cancelable, so only Reintentar or Cancelar dismisses it.
        builder.setMessage("Favor, Verifique su conexi\u00f3n a internet")
                .setCancelable(false)
                .setPositiveButton("Reintentar", new PhoneChangeSecondRetryListener(this))
                .setNegativeButton("Cancelar", new PhoneChangeSecondExitListener(this));

        final AlertDialog alert = builder.create();
        alert.show();
    }
}
