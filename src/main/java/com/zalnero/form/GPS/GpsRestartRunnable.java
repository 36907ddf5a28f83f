/*
 * Re-evaluates the location providers, but only when GPSGoogleService has an active task. It stops
 * GPSReportingService and reads whether the GPS and network providers are enabled. It maps that
 * pair to a status code in the static providerState, refreshes the server URL and reports the code
 * through notifyStatus. The static providerDisabled flag remembers an earlier outage, so the first
 * run with GPS back reports 13 instead of 0.
 */
package com.zalnero.form.GPS;

import android.content.Intent;
import android.location.LocationManager;
import android.util.Log;

    final class GpsRestartRunnable implements Runnable {
        final GPSGoogleService service;

        GpsRestartRunnable(GPSGoogleService service) {
            this.service = service;
        }

        public final void run() {
            if(service.activeTask != null) {
                try {
                    // Stopping the reporting service is best effort, and a failure there does not
                    // prevent the provider check below.
                    service.stopService((new Intent()).setClass(service.getApplicationContext(), GPSReportingService.class));
                } catch(Exception e) { }

                try {
                    try {
                        // A provider query that throws counts as disabled, so the flags are always
                        // set before the branches run.
                        service.gpsEnabled = service.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch(Exception e) {
                        service.gpsEnabled = false;
                    }

                    try {
                        service.networkEnabled = service.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch(Exception e) {
                        service.networkEnabled = false;
                    }

                    // The three branches cover every combination, so providerState is always
                    // assigned. GPS on gives 0, or 13 once after an outage, which also clears the
                    // flag. GPS off with network on gives 12. Both off gives 15, and those last
                    // two cases set providerDisabled.
                    if(service.gpsEnabled) {
                        if(GPSGoogleService.providerDisabled) {
                            GPSGoogleService.providerState = 13;
                            GPSGoogleService.providerDisabled = false;
                        } else {
                            GPSGoogleService.providerState = 0;
                        }
                    } else if(service.gpsEnabled == false && service.networkEnabled) {
                        GPSGoogleService.providerDisabled = true;
                        GPSGoogleService.providerState = 12;
                    } else if(service.gpsEnabled == false && service.networkEnabled == false) {
                        GPSGoogleService.providerDisabled = true;
                        GPSGoogleService.providerState = 15;
                    }

                    ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
                    service.notifyStatus(GPSGoogleService.providerState);
                    return;
                } catch(Exception e) {
                    // The early return above skips this log, so it only records failures from the
                    // URL refresh or notifyStatus.
                    Log.d("com.zalnero.form.TAG_APP", "SendNewData - " + e.getMessage());
                }

            }
        }
    }
