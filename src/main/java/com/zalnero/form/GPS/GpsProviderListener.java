/*
 * Reacts to a location provider being turned off or on. In both cases it stops tracking, refreshes
 * ServerApi.serverBaseUrl, reports a status code through notifyStatus and shows the matching
 * message. Position updates and provider status changes are ignored.
 */
package com.zalnero.form.GPS;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

    final class GpsProviderListener implements LocationListener {
        final GPSGoogleService service;

        GpsProviderListener(GPSGoogleService service) {
            this.service = service;
        }

        public final void onLocationChanged(Location location) {
        }

        public final void onProviderDisabled(String s) {
    try
    {
        // An exception at any step skips the remaining steps silently, so the status may not be
        // reported.
        service.stopTracking();
        ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
        // Code 12 stays in the shared providerState after a disable, where GpsRestartRunnable and
        // other readers can see it.
        GPSGoogleService.providerState = 12;
        service.notifyStatus(GPSGoogleService.providerState);
        service.showMessage(GPSGoogleService.disabledMessage);
    }
    catch (Exception e) { }
            return;
        }

        public final void onProviderEnabled(String s) {
    try
    {
        service.stopTracking();
        ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
        GPSGoogleService.providerState = 13;
        service.notifyStatus(GPSGoogleService.providerState);
        // After 13 is reported, the shared state drops back to 0, unlike the disable path, which
        // leaves 12 in place.
        GPSGoogleService.providerState = 0;
        service.showMessage(GPSGoogleService.enabledMessage);
    }
    catch (Exception e) {	}
            return;
        }

        public final void onStatusChanged(String s, int i, Bundle bundle) {
        }
    }
