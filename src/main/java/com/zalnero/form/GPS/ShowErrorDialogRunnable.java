/*
 * Wraps the display of Main's errorDialog as a Runnable; it must run on the UI thread, where
 * dialogs are shown.
 */
package com.zalnero.form.GPS;

final class ShowErrorDialogRunnable implements Runnable {
	Main activity;
	ShowErrorDialogRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		// errorDialog must already exist before this runs.
		activity.errorDialog.show();
	}
}
