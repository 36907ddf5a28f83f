/*
 * Builds and shows the connection-error alert on the register task's activity; it creates a
 * dialog, so it must run on the UI thread. Both buttons receive this runnable and reach
 * registerTask through it.
 */
package com.zalnero.form.registration;

import android.app.AlertDialog;

final class CorporativoConnectionErrorRunnable implements Runnable {
	final CorporativoRegisterTask registerTask;

	CorporativoConnectionErrorRunnable(CorporativoRegisterTask registerTask) {
		this.registerTask = registerTask;
	}

	@Override
	public final void run() {
		AlertDialog.Builder connectionDialogBuilder = new AlertDialog.Builder(
				registerTask.activity);
		connectionDialogBuilder.setTitle("Gestor de ventas");
		// Not cancelable, so only Reintentar, which retries, or Cancelar, which finishes the
		// activity, closes it.
		connectionDialogBuilder
		.setMessage("Favor, Verifique su conexión a internet")
		.setCancelable(false)
		.setPositiveButton("Reintentar",
				new CorporativoConnectionRetryListener(this))
				.setNegativeButton(
						"Cancelar",
						new CorporativoConnectionCancelListener(
								this));
		AlertDialog connectionAlert = connectionDialogBuilder.create();
		connectionAlert.show();

	}
}
