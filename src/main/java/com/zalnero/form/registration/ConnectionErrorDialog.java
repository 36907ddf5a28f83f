/*
 * Shows a connection-error alert on the owner's activity whose buttons are handled by
 * ConnectionRetryListener and ConnectionExitListener, each holding this runnable to reach that
 * activity.
 */
package com.zalnero.form.registration;

import android.app.AlertDialog;

final class ConnectionErrorDialog implements Runnable {
    final CambioTelefonoResultRunnable owner;

    ConnectionErrorDialog(CambioTelefonoResultRunnable owner) {
        this.owner = owner;
    }

    public final void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setTitle("Gestor de ventas");
        // The alert is not cancelable, so back or a touch outside cannot close it without picking
        // a button.
        builder.setMessage("Favor, Verifique su conexi\u00f3n a internet")
                .setCancelable(false)
                .setPositiveButton("Reintentar", new ConnectionRetryListener(this))
                .setNegativeButton("Cancelar", new ConnectionExitListener(this));

        final AlertDialog alert = builder.create();
        alert.show();
    }
}
