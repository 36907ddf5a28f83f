package com.zalnero.form.registration;

import android.app.AlertDialog;

final class ConnectionErrorRunnable implements Runnable {
	final CorporativoRegisterTask registerTask;

	ConnectionErrorRunnable(CorporativoRegisterTask registerTask) {
		this.registerTask = registerTask;
	}

	@Override
	public final void run() {
		AlertDialog.Builder connectionDialogBuilder = new AlertDialog.Builder(
				registerTask.activity);
		connectionDialogBuilder.setTitle("Gestor de ventas");
		connectionDialogBuilder
		.setMessage("Favor, Verifique su conexión a internet")
		.setCancelable(false)
		.setPositiveButton("Reintentar",
				new ConnectionErrorRetryListener(this))
				.setNegativeButton(
						"Cancelar",
						new ConnectionErrorCancelListener(
								this));
		AlertDialog connectionAlert = connectionDialogBuilder.create();
		connectionAlert.show();

	}
}
