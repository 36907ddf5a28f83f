/*
 * Runnable that shows the point dialog held by the listener's activity.
 */
package com.zalnero.form.GPS;

final class ShowPuntoDialogRunnable implements Runnable {
	final MainClickListener parent;

	ShowPuntoDialogRunnable(MainClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.activity.pointDialog.show();
	}
}
