/*
 * Shows the non-cancelable alert that ConnectivityCheck posts when the server returns "-1".
 * "Reintentar" closes it and runs checkConnectivity again; "Cancelar" closes it and finishes the
 * entry activity.
 */
package com.zalnero.form.enter;

import android.app.AlertDialog;

final class ConnectionPromptDialog implements Runnable {
	final ConnectivityCheck checker;

	ConnectionPromptDialog(final ConnectivityCheck connectivityCheck) {
		checker = connectivityCheck;
	}

	public final void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				checker.activity);
		builder.setTitle("Gestor de ventas");
		builder.setMessage("Favor, Verifique su conexión a internet")
				.setCancelable(false).setPositiveButton("Reintentar",
						new PromptRetryListener(ConnectionPromptDialog.this))
				.setNegativeButton("Cancelar",
						new PromptExitListener(ConnectionPromptDialog.this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
