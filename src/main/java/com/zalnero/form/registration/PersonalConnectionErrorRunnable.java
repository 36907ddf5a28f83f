/*
 * Shown on the UI thread when PersonalRegisterTask gets no usable reply, letting the user retry or
 * abandon personal registration.
 */
package com.zalnero.form.registration;

import android.app.AlertDialog;

final class PersonalConnectionErrorRunnable implements Runnable {
	final PersonalRegisterTask registerTask;

	PersonalConnectionErrorRunnable(PersonalRegisterTask registerTask) {
		this.registerTask = registerTask;
	}

	@Override
	public final void run() {
		AlertDialog.Builder connectionDialogBuilder = new AlertDialog.Builder(
				registerTask.activity);
		connectionDialogBuilder.setTitle("Gestor de ventas");
		// Not cancelable, so the user must choose: retry replays the accept button, which
		// revalidates and resends, and cancel finishes RegPersonal.
		connectionDialogBuilder
				.setMessage("Favor, Verifique su conexión a internet")
				.setCancelable(false)
				.setPositiveButton("Reintentar",
						new PersonalConnectionRetryListener(this))
				.setNegativeButton("Cancelar",
						new PersonalConnectionCancelListener(this));
		AlertDialog connectionAlert = connectionDialogBuilder.create();
		connectionAlert.show();

	}
}
