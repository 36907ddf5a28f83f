/*
 * Connects Main to location updates by registering Main.PositionServiceReceiver for the
 * MOVEMENT_UPDATE broadcast action and then starting a location service by explicit intent.
 */
package com.zalnero.form.GPS;

import android.content.Intent;
import android.content.IntentFilter;

final class StartLocationServiceRunnable implements Runnable {
	Main activity;
	StartLocationServiceRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		// Both branches register the same movement-update receiver. Only the started service
		// differs: GPSGoogleService when checkPlayServices holds, otherwise
		// GPSReportingService.
		if (activity.checkPlayServices()) {
			IntentFilter filter = new IntentFilter(
					"com.zalnero.form.action.MOVEMENT_UPDATE");
			activity.positionReceiver = new Main.PositionServiceReceiver(activity);
			// Registration comes before startService in both branches, so the receiver is already
			// listening when the service begins sending updates.
			activity.registerReceiver(activity.positionReceiver, filter);
			this.activity.startService(new Intent().setClass(activity.getApplicationContext(), GPSGoogleService.class));
		} else {
			IntentFilter filter = new IntentFilter(
					"com.zalnero.form.action.MOVEMENT_UPDATE");
			activity.positionReceiver = new Main.PositionServiceReceiver(activity);
			activity.registerReceiver(activity.positionReceiver, filter);
			this.activity.startService(new Intent().setClass(
					activity.getApplicationContext(),
					GPSReportingService.class));
		} 
	}
	}
