/*
 * Runs on the UI thread after CheckInWithDataRunnable gets code 3: says the check-in was stored
 * for later sending and closes the check-in dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class CheckInDataStoredRunnable implements Runnable {
	CheckInWithDataRunnable parent;
	CheckInDataStoredRunnable(CheckInWithDataRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "CheckIn Almacenado para envio",
				Toast.LENGTH_SHORT).show();
		parent.activity.checkInDialog.cancel();
	}
}
