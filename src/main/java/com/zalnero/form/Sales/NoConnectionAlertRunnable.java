/*
 * Builds and shows an alert saying there is no internet connection and the order was buffered to
 * be sent later. The dialog cannot be cancelled, so the Ok button is the only way out; its
 * NoConnectionAlertDismissListener also finishes CreateSales.
 */
package com.zalnero.form.Sales;

import android.app.AlertDialog;

final class NoConnectionAlertRunnable implements Runnable {
	final CreateSales sales;
	
	NoConnectionAlertRunnable(CreateSales c) {
		sales = c;
	}
	
	@Override
	public final void run() {
		AlertDialog.Builder alertDialogBuilder  = new AlertDialog.Builder(sales);
		
		//set title for alert dialog
		alertDialogBuilder.setTitle("Gestor de ventas");
		
		//set message for alert dialog
		alertDialogBuilder.setMessage("No posee conexion a internet, el pedido fue almacenado en buffer y sera enviado cuando posee conexion... ")
		.setCancelable(false)
		.setPositiveButton("Ok"
				,new NoConnectionAlertDismissListener(this));
		
		AlertDialog alertDialog=alertDialogBuilder.create();
		alertDialog.show();
	}
}
