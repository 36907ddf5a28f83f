/*
 * Runs on the UI thread after CheckInWithDataRunnable gets result code 2: shows a failure toast
 * and closes Main's check-in dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class CheckInDataFailedRunnable implements Runnable {
	CheckInWithDataRunnable parent;
	CheckInDataFailedRunnable(CheckInWithDataRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "No se pudo hacer checkIn",
				Toast.LENGTH_SHORT).show();
		parent.activity.checkInDialog.cancel();
	}
}
