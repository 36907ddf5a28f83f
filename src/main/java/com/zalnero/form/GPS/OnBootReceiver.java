/*
 * Starts GPSReportingService and GPSGoogleService, each with the extra event_type set to 1. Each
 * start sits in its own try, so a failure starting the first service does not stop the second, and
 * errors are dropped silently.
 */
package com.zalnero.form.GPS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts the services when the device is turned on.
 */
public class OnBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("com.zalnero.form.TAG_APP",
				"***************************Encendido********************************");
		try {
			Intent serviceIntent = new Intent(context, GPSReportingService.class);
			serviceIntent.putExtra("event_type", 1);
			context.startService(serviceIntent);
		} catch (Exception ex) {
		}
		try {
			Intent serviceIntent = new Intent(context, GPSGoogleService.class);
			serviceIntent.putExtra("event_type", 1);
			context.startService(serviceIntent);
		} catch (Exception ex) {
		}
	}
}
