/*
 * Shows an uncancellable "order sent" alert followed by sales.lastMessage, read when run executes.
 * Its Ok button, through SaleSentDismissListener, closes the dialog and finishes CreateSales.
 */
package com.zalnero.form.Sales;

import android.app.AlertDialog;

final class SaleSentDialogRunnable implements Runnable {
	final CreateSales sales;
	
	SaleSentDialogRunnable(CreateSales c) {
		sales = c;
	}
	
	@Override
	public final void run() {
		AlertDialog.Builder alertDialogBuilder  = new AlertDialog.Builder(sales);
		
		//set title for alert dialog
		alertDialogBuilder.setTitle("Gestor de ventas");
		
		//set message for alert dialog
		alertDialogBuilder.setMessage("Pedido Enviado " + sales.lastMessage)
		.setCancelable(false)
		.setPositiveButton("Ok"
				,new SaleSentDismissListener(this));
		
		AlertDialog alertDialog=alertDialogBuilder.create();
		alertDialog.show();
	}
}
