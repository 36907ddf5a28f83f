/*
 * Shows a new dialog from the activity's shared dialogBuilder, with whatever message the builder
 * holds at that moment; it must run on the UI thread.
 */
package com.zalnero.form.registration;

final class ShowCorporativoDialogRunnable implements Runnable {
	final CorporativoRegisterTask registerTask;

	ShowCorporativoDialogRunnable(CorporativoRegisterTask registerTask) {
		this.registerTask = registerTask;
	}

	@Override
	public final void run() {
		registerTask.activity.dialogBuilder.create().show();
	}
}
