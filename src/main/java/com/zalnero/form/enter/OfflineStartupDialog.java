/*
 * Shown by routeOnUiThread for status -2 or -3. The cancelable alert reruns recheckConnectivity on
 * "Ok" and finishes the entry activity on "Cancelar"; the back key closes it with neither.
 */
package com.zalnero.form.enter;

import android.app.AlertDialog;

final class OfflineStartupDialog implements Runnable {
	final EnterScr activity;

	OfflineStartupDialog(final EnterScr enterScr) {
		activity = enterScr;
	}

	public final void run() {
		final AlertDialog.Builder innerBuilder = new AlertDialog.Builder(
				activity);
		innerBuilder
				.setMessage(
						"No se pudo verificar la conexion a internet en este dipositivo. Presione OK para intentarlo nuevamente.")
				.setCancelable(true).setPositiveButton("Ok",
						new StartupRetryListener(OfflineStartupDialog.this))
				.setNegativeButton("Cancelar",
						new StartupExitListener(OfflineStartupDialog.this));
		final AlertDialog alert = innerBuilder.create();
		alert.show();
	}
}
