/*
 * Runnable that shows the check-in dialog held by the listener's activity.
 */
package com.zalnero.form.GPS;

final class ShowCheckinDialogRunnable implements Runnable {
	final MainClickListener parent;

	ShowCheckinDialogRunnable(MainClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.activity.checkInDialog.show();
	}
}
