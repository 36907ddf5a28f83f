/*
 * On any broadcast it receives, refreshes the server URL and collects a record tagged 5 for
 * GPSReportingService, but only once a best location exists.
 */
package com.zalnero.form.GPS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

    final class ReportRefreshReceiver extends BroadcastReceiver {
        final GPSReportingService service;

        ReportRefreshReceiver(GPSReportingService service) {
            this.service = service;
        }

        public final void onReceive(Context context, Intent intent){
            try
            {
                // Before the first fix the broadcast is ignored, and any exception while
                // collecting is swallowed.
                if(service.bestLocation != null)
                {
                    ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
                    service.collectRecord(5);
                }
            }
            catch (Exception e) { }
        }
    }
