/*
 * Runnable that stops GPSReportingService, addressed by explicit class through the application
 * context, and then finishes the screen it holds.
 */
package com.zalnero.form.enter;

import android.content.Intent;

import com.zalnero.form.GPS.GPSReportingService;

final class StopGpsServiceTask implements Runnable {

    final EnterScr screen;

    StopGpsServiceTask(EnterScr scr)
    {
        screen = scr;
    }

    public final void run() {
	    screen.stopService(new Intent().setClass(screen.getApplicationContext(), GPSReportingService.class));
	    screen.finish();
    }
}
