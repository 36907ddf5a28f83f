/*
 * Builds and shows the connection-error alert for OrdersPlaced, with a fixed title and message and
 * a single Aceptar button wired to the dismiss listener.
 */
package com.zalnero.form.Sales;

import android.app.AlertDialog;

final class OrdersPlacedConnectionErrorRunnable implements Runnable {
    final OrdersPlaced activity;
    OrdersPlacedConnectionErrorRunnable(OrdersPlaced parent) {
        activity = parent;
    }
    /**
     * Must run on the UI thread. The dialog is not cancelable, so only Aceptar closes it, and that
     * also finishes the orders screen.
     */
    @Override public final void run() {
        // The activity is the dialog's context, so it must still be alive when this runs.
        AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        builder.setTitle("Gestor de ventas");
        builder.setMessage("Favor, Verifique su conexión a internet").setCancelable(false)
                .setNegativeButton("Aceptar", new OrdersPlacedConnectionErrorDismissListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
