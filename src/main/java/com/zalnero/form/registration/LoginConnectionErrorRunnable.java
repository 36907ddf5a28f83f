/*
 * Builds and shows the dialog used when the login check reports a connection problem;
 * CredentialsLoginTask posts it to the UI thread.
 */
package com.zalnero.form.registration;

import android.app.AlertDialog;

final class LoginConnectionErrorRunnable implements Runnable {
	final CredentialsLoginTask loginTask;

	LoginConnectionErrorRunnable(CredentialsLoginTask loginTask) {
		this.loginTask = loginTask;
	}

	@Override
	public final void run() {
		AlertDialog.Builder connectionDialogBuilder = new AlertDialog.Builder(
				loginTask.listener.credentials);
		connectionDialogBuilder.setTitle("Gestor de ventas");
		// Not cancelable, so the user must choose: retry replays the check-user click, and cancel
		// closes Credentials.
		connectionDialogBuilder
				.setMessage("Favor, Verifique su conexión a internet")
				.setCancelable(false)
				.setPositiveButton("Reintentar",
						new LoginConnectionRetryListener(this))
				.setNegativeButton("Cancelar",
						new LoginConnectionCancelListener(this));
		AlertDialog connectionAlert = connectionDialogBuilder.create();
		connectionAlert.show();
	}
}
