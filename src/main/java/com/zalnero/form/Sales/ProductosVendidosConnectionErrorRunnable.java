/*
 * Builds the connection-error alert for ProductosVendidos with one Aceptar button. That button's
 * listener gets this runnable and, through it, the activity to finish.
 */
package com.zalnero.form.Sales;

import android.app.AlertDialog;

/**
 * Shown when the connection fails; the only way out is the button, which also closes the activity.
 */
final class ProductosVendidosConnectionErrorRunnable implements Runnable {
	/**
	 * Used both as the dialog's context and, by the dismiss listener, as the screen to finish.
	 */
	final ProductosVendidos activity;
	
    ProductosVendidosConnectionErrorRunnable(ProductosVendidos a) {
        activity = a;
    }

    @Override
    public final void run() {
    	// AlertDialog must be built and shown on the UI thread.
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
    	alertDialogBuilder.setTitle ("Gestor de ventas");
    	// Not cancelable, so back or an outside tap cannot dismiss it.
    	alertDialogBuilder.setMessage ("Favor, Verifique su conexi\u00f3n a internet").setCancelable (false).setNegativeButton ("Aceptar", new ProductosVendidosConnectionErrorDismissListener(this));
    	AlertDialog alertDialog = alertDialogBuilder.create ();
    	alertDialog.show ();
    }
}
