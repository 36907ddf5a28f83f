/*
 * Creates and shows a dialog from RegCorporativo's shared dialogBuilder, with whatever message and
 * buttons it holds.
 */
package com.zalnero.form.registration;

final class ShowCorporativoAlertRunnable implements Runnable {
	final RegCorporativo activity;

	ShowCorporativoAlertRunnable(RegCorporativo activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.dialogBuilder.create().show();
	}
}
