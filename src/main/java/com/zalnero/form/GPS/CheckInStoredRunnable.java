/*
 * Runs on the UI thread after CheckInRunnable gets code 3: says the check-in was stored for
 * sending and closes the dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class CheckInStoredRunnable implements Runnable {
	CheckInRunnable parent;
	CheckInStoredRunnable(CheckInRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "CheckIn Almacenado para envio",
				Toast.LENGTH_SHORT).show();
		parent.activity.checkInDialog.cancel();
	}
}
