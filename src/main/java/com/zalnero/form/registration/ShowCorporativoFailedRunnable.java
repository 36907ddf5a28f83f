/*
 * Sets the failure message on the activity's shared dialogBuilder and shows a new dialog from it;
 * it must run on the UI thread.
 */
package com.zalnero.form.registration;

final class ShowCorporativoFailedRunnable implements Runnable {
	final CorporativoRegisterTask registerTask;

	ShowCorporativoFailedRunnable(CorporativoRegisterTask registerTask) {
		this.registerTask = registerTask;
	}

	@Override
	public final void run() {
		// The builder is shared, so later dialogs created from it keep this message until another
		// one is set.
		registerTask.activity.dialogBuilder
				.setMessage("El Registro ha fallado, intente nuevamente");
		registerTask.activity.dialogBuilder.create().show();
	}
}
