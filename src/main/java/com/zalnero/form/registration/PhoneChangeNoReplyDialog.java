/*
 * Each run builds and shows a new alert on RegCambioTelefono, so it must run on the UI thread.
 * Reintentar is wired to PhoneChangeNoReplyRetryListener and Cancelar to
 * PhoneChangeNoReplyExitListener; both reach owner through this runnable.
 */
package com.zalnero.form.registration;

import android.app.AlertDialog;

/**
 * Connection-error prompt for no reply at all; it retries through updateAccount or cancels, like
 * the other phone-change prompts.
 */
final class PhoneChangeNoReplyDialog implements Runnable {
    /**
     * The activity that hosts the alert and whose updateAccount or finish its buttons call.
     */
    final RegCambioTelefono owner;

    PhoneChangeNoReplyDialog(RegCambioTelefono owner) {
        this.owner = owner;
    }

    public final void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setTitle("Gestor de ventas");
        // Not cancelable, so the user must retry or cancel explicitly.
        builder.setMessage("Favor, Verifique su conexi\u00f3n a internet")
                .setCancelable(false)
                .setPositiveButton("Reintentar", new PhoneChangeNoReplyRetryListener(this))
                .setNegativeButton("Cancelar", new PhoneChangeNoReplyExitListener(this));

        final AlertDialog alert = builder.create();
        alert.show();
    }
}
