/*
 * Receives broadcasts carrying battery level and scale extras and stores the charge percentage, as
 * text, in GPSReportingService.batteryLevel.
 */
package com.zalnero.form.GPS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

    final class BatteryReceiver extends BroadcastReceiver {
        final GPSReportingService service;

        BatteryReceiver(GPSReportingService service) {
     this.service = service;
        }

    public final void onReceive(Context context, Intent intent) {
        int percent = -1;
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        // Missing extras or a zero scale leave -1. Otherwise integer division is used, so level 45
        // of scale 50 gives 4500/50 = 90.
        if (level >= 0 && scale > 0)
       {
              percent = 100 * level / scale;
        }
        service.batteryLevel = String.valueOf(percent);

    }
    }
