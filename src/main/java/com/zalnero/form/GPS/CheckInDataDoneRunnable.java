/*
 * Runs on the UI thread after CheckInWithDataRunnable gets result code 1: shows a success toast
 * and closes Main's check-in dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class CheckInDataDoneRunnable implements Runnable {
	CheckInWithDataRunnable parent;
	CheckInDataDoneRunnable(CheckInWithDataRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "Check In realizado",
				Toast.LENGTH_SHORT).show();
		parent.activity.checkInDialog.cancel();
	}
}
