/*
 * Creates and shows a dialog from RegPersonal's dialogBuilder, carrying the validation message set
 * by PersonalClickListener.
 */
package com.zalnero.form.registration;

final class ShowPersonalAlertRunnable implements Runnable {
	final RegPersonal activity;

	ShowPersonalAlertRunnable(RegPersonal activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.dialogBuilder.create().show();
	}
}
