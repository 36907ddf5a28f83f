/*
 * Overwrites any earlier message on RegPersonal's dialogBuilder with a generic registration-failed
 * text, then creates and shows the dialog.
 */
package com.zalnero.form.registration;

final class ShowPersonalFailedRunnable implements Runnable {
	final PersonalRegisterTask registerTask;

	ShowPersonalFailedRunnable(PersonalRegisterTask registerTask) {
		this.registerTask = registerTask;
	}

	@Override
	public final void run() {
		registerTask.activity.dialogBuilder
				.setMessage("El Registro ha fallado, intente nuevamente");
		registerTask.activity.dialogBuilder.create().show();
	}
}
