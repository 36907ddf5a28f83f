/*
 * Shows the non-cancelable alert posted when ConnectivityCheck throws. "Reintentar" runs
 * checkConnectivity again through ErrorRetryListener; "Cancelar" finishes the entry activity
 * through ErrorExitListener.
 */
package com.zalnero.form.enter;

import android.app.AlertDialog;

final class ErrorPromptDialog implements Runnable {
	final ConnectivityCheck checker;

	ErrorPromptDialog(final ConnectivityCheck connectivityCheck) {
		checker = connectivityCheck;
	}

	public final void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				checker.activity);
		builder.setTitle("Gestor de ventas");
		builder.setMessage("Favor, Verifique su conexión a internet")
				.setCancelable(false).setPositiveButton("Reintentar",
						new ErrorRetryListener(ErrorPromptDialog.this))
				.setNegativeButton("Cancelar",
						new ErrorExitListener(ErrorPromptDialog.this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
