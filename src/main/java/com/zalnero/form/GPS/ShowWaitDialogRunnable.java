package com.zalnero.form.GPS;

final class ShowWaitDialogRunnable implements Runnable {
	Main activity;
	ShowWaitDialogRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		// errorDialog must already exist before this runs.
		activity.errorDialog.show();
	}
}
