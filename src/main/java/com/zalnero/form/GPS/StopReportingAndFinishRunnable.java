/*
 * Stops GPSReportingService by explicit intent through the application context, then finishes the
 * Main activity.
 */
package com.zalnero.form.GPS;

import android.content.Intent;

final class StopReportingAndFinishRunnable implements Runnable {
	final Main activity;
	StopReportingAndFinishRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.stopService(new Intent().setClass(
				activity.getApplicationContext(), GPSReportingService.class));
		this.activity.finish();
	}
}
