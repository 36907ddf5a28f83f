/*
 * Shows a long toast through the application context saying the device is not supported; it closes
 * no dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class DeviceNotSupportedRunnable implements Runnable {
	Main activity;
	DeviceNotSupportedRunnable(Main activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Toast.makeText(
				activity.getApplicationContext(),
				"This device is not supported.", Toast.LENGTH_LONG).show();
	}
}
