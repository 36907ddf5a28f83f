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
        int i = -1;
        int j = intent.getIntExtra("level", -1);
        int k = intent.getIntExtra("scale", -1);
        // Gives a whole percent; for example, level 45 of scale 50 gives 100*45/50 = 90. Missing
        // or invalid extras leave "-1".
        if (j >= 0 && k > 0)
       {
              i = 100 * j / k;
        }
        service.batteryLevel = String.valueOf(i);

    }
    }
