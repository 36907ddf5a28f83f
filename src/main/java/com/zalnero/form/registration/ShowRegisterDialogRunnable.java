package com.zalnero.form.registration;

final class ShowRegisterDialogRunnable implements Runnable {
	final CorporativoRegisterTask registerTask;

	ShowRegisterDialogRunnable(CorporativoRegisterTask registerTask) {
		this.registerTask = registerTask;
	}

	@Override
	public final void run() {
		registerTask.activity.dialogBuilder.create().show();
	}
}
