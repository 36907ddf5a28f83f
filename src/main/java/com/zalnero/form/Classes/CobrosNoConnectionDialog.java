/*
 * Runnable that the collections search listener posts to the UI thread when a stats query goes
 * wrong. run builds an alert whose Reintentar button repeats the query and whose Cancelar button
 * closes the screen.
 */
package com.zalnero.form.Classes;

import android.app.AlertDialog;

final class CobrosNoConnectionDialog implements Runnable {
	final CobrosDateSearchListener parentListener;

	CobrosNoConnectionDialog(CobrosDateSearchListener CobrosDateSearchListener) {
		super();
		this.parentListener = CobrosDateSearchListener;

	}

	@Override
	public final void run() {
		AlertDialog.Builder abuilder = new AlertDialog.Builder(
				this.parentListener.activity);
		abuilder.setTitle("Gestor de ventas");
		// The alert is not cancelable, so the user must choose one of the two buttons.
		abuilder.setMessage("Favor, Verifique su conexión a internet")
				.setCancelable(false)
				.setPositiveButton("Reintentar", new CobrosRetryListener(this))
				.setNegativeButton("Cancelar", new CobrosCancelListener(this));

		AlertDialog alert = abuilder.create();
		alert.show();

	}
}
