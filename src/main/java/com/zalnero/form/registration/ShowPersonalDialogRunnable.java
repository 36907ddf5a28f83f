/*
 * Creates and shows RegPersonal's dialogBuilder, which PersonalRegisterTask filled with the
 * server's reply text before posting this.
 */
package com.zalnero.form.registration;

final class ShowPersonalDialogRunnable implements Runnable {
	final PersonalRegisterTask registerTask;

	ShowPersonalDialogRunnable(PersonalRegisterTask registerTask) {
		this.registerTask = registerTask;
	}

	@Override
	public final void run() {
		registerTask.activity.dialogBuilder.create().show();
	}
}
