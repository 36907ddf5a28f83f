/*
 * Shows the alert posted when ConnectivityRecheck gets -2. "Ok" runs recheckConnectivity again;
 * "Cancelar" finishes the activity. Because the alert is cancelable, the back key closes it
 * without running either listener.
 */
package com.zalnero.form.enter;

import android.app.AlertDialog;

final class OfflineRetryDialog implements Runnable {

	final ConnectivityRecheck recheck;

	OfflineRetryDialog(final ConnectivityRecheck connectivityRecheck) {
		recheck = connectivityRecheck;
	}

	public final void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				recheck.activity);
		builder
				.setMessage(
						"No se pudo verificar la conexion a internet en este dipositivo. Presione OK para intentarlo nuevamente.")
				.setCancelable(true).setPositiveButton("Ok",
						new OfflineRetryListener(OfflineRetryDialog.this))
				.setNegativeButton("Cancelar",
						new OfflineExitListener(OfflineRetryDialog.this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
