/*
 * The button handler for the connection-error dialog of OrdersPlaced; it reaches the activity
 * through the runnable that built the dialog.
 */
package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class OrdersPlacedConnectionErrorDismissListener implements DialogInterface.OnClickListener {
    final OrdersPlacedConnectionErrorRunnable parent;
    OrdersPlacedConnectionErrorDismissListener(OrdersPlacedConnectionErrorRunnable parent) {
	this.parent = parent;
    }
    /**
     * Closes the dialog first, then finishes the orders screen it was raised on.
     */
    @Override public final void onClick(DialogInterface dialog, int id){
        dialog.cancel();
        parent.activity.finish();
    }
}
