/*
 * Starts background services for success status 3 off the UI thread: the GPS service chosen by
 * checkPlayServices, plus SendDataBufferService. It then sets serviceStarted, so each later
 * onResume starts GPS again.
 */
package com.zalnero.form.enter;

import android.content.Intent;

import com.zalnero.form.GPS.GPSGoogleService;
import com.zalnero.form.GPS.GPSReportingService;
import com.zalnero.form.GPS.SendDataBufferService;

final class ServiceStarter implements Runnable {
	final EnterScr activity;

	ServiceStarter(final EnterScr enterScr) {
		activity = enterScr;
	}

	public final void run() {
		Intent serviceIntent;
		if (activity.checkPlayServices()) {
			serviceIntent = new Intent().setClass(activity
					.getApplicationContext(), GPSGoogleService.class);
		} else {
			serviceIntent = new Intent().setClass(activity
					.getApplicationContext(), GPSReportingService.class);
		}
		activity.startService(serviceIntent);
		activity.startService(new Intent(activity.getApplicationContext(),
				SendDataBufferService.class));
		activity.serviceStarted = true;
	}
}
