/*
 * Runs on the UI thread after CheckInRunnable gets result code 1: shows a success toast and closes
 * the check-in dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class CheckInDoneRunnable implements Runnable {
	CheckInRunnable parent;
	CheckInDoneRunnable(CheckInRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "Check In realizado",
				Toast.LENGTH_SHORT).show();
		parent.activity.checkInDialog.cancel();
	}
}
