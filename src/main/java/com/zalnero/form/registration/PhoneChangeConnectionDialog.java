/*
 * Shows the connection-error alert directly on a RegCambioTelefono activity; retry goes to
 * PhoneChangeRetryListener, which calls updateAccount with the activity's selectedAccount, and
 * cancel goes to PhoneChangeExitListener, which finishes the activity.
 */
package com.zalnero.form.registration;

import android.app.AlertDialog;

final class PhoneChangeConnectionDialog implements Runnable {
    final RegCambioTelefono owner;

    PhoneChangeConnectionDialog(RegCambioTelefono owner) {
        this.owner = owner;
    }

    public final void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setTitle("Gestor de ventas");
        builder.setMessage("Favor, Verifique su conexi\u00f3n a internet")
                .setCancelable(false)
                .setPositiveButton("Reintentar", new PhoneChangeRetryListener(this))
                .setNegativeButton("Cancelar", new PhoneChangeExitListener(this));

        final AlertDialog alert = builder.create();
        alert.show();
    }
}
