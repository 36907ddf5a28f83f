/*
 * Runnable that starts the background GPS service from the screen it holds. It picks the service
 * class by whether the screen reports Google Play Services as available.
 */
package com.zalnero.form.enter;

import android.content.Intent;

import com.zalnero.form.GPS.GPSGoogleService;
import com.zalnero.form.GPS.GPSReportingService;

final class StartGpsServiceTask implements Runnable {
    final EnterScr screen;

    StartGpsServiceTask(EnterScr scr)
    {
        screen = scr;
    }

    public final void run() {
    	Intent gpsServiceIntent = null;

    	// True selects GPSGoogleService, and false falls back to GPSReportingService.
    	if (screen.checkPlayServices()) {
    		gpsServiceIntent = new Intent().setClass(screen.getApplicationContext(), GPSGoogleService.class);
        }
    	else {
    		// Google Play Services were not available for some reason
    		gpsServiceIntent = new Intent().setClass(screen.getApplicationContext(), GPSReportingService.class);
    	}

	    screen.startService(gpsServiceIntent);
    }
}
