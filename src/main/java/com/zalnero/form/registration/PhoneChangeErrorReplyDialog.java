/*
 * Each run builds and shows a new alert on RegCambioTelefono, so it must run on the UI thread.
 * Reintentar goes to PhoneChangeErrorReplyRetryListener and Cancelar to
 * PhoneChangeErrorReplyExitListener; both reach owner through this runnable.
 */
package com.zalnero.form.registration;

import android.app.AlertDialog;

/**
 * Connection-error prompt for a reply that is neither OK nor an HTML page; it behaves like
 * PhoneChangeConnectionDialog, but its listeners are separate classes.
 */
final class PhoneChangeErrorReplyDialog implements Runnable {
    /**
     * The activity the alert is attached to, and the one whose updateAccount or finish the buttons
     * call.
     */
    final RegCambioTelefono owner;

    PhoneChangeErrorReplyDialog(RegCambioTelefono owner) {
        this.owner = owner;
    }

    public final void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setTitle("Gestor de ventas");
        // Not cancelable, so only Reintentar or Cancelar dismisses it.
        builder.setMessage("Favor, Verifique su conexi\u00f3n a internet")
                .setCancelable(false)
                .setPositiveButton("Reintentar", new PhoneChangeErrorReplyRetryListener(this))
                .setNegativeButton("Cancelar", new PhoneChangeErrorReplyExitListener(this));

        final AlertDialog alert = builder.create();
        alert.show();
    }
}
