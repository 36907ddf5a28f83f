/*
 * The Aceptar handler of the connection-error dialog raised by
 * ProductosVendidosConnectionErrorRunnable; it closes ProductosVendidos through that runnable's
 * activity field.
 */
package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class ProductosVendidosConnectionErrorDismissListener implements DialogInterface.OnClickListener {
	/**
	 * Kept only to reach the activity that must be finished.
	 */
	final ProductosVendidosConnectionErrorRunnable parent;
	
    ProductosVendidosConnectionErrorDismissListener(ProductosVendidosConnectionErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled before the activity finishes.
        dialog. cancel ();
        // Leaves the screen, since it cannot work without a connection.
        parent.activity.finish();
    }
}
