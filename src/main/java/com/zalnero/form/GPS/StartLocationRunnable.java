/*
 * Starts location updates for GPSReportingService. It stops GPSGoogleService, fetches the
 * LocationManager and reads which providers are enabled. It then registers
 * service.locationListener for updates at 30000 ms or 10 m intervals. When both providers are off
 * it also broadcasts a MOVEMENT_UPDATE intent with a status text and zero coordinates.
 */
package com.zalnero.form.GPS;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

    final class StartLocationRunnable implements Runnable {
        final GPSReportingService service;

        StartLocationRunnable(GPSReportingService service) {
            this.service = service;
        }

        public final void run() {
    // Stopping GPSGoogleService is best effort, and the empty catch lets setup continue if it
    // fails.
    try { service.stopService((new Intent()).setClass(service.getApplicationContext(), GPSGoogleService.class)); } catch (Exception e) { };
    try
    {
        // The manager is stored on the service so StopLocationRunnable can later remove the same
        // listener.
        service.locationManager = (LocationManager)service.getSystemService(Context.LOCATION_SERVICE);
        // A provider query that throws leaves the earlier flag value untouched.
        try { service.gpsEnabled = service.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); }
        catch (Exception e) { }
        try { service.networkEnabled = service.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); } catch (Exception e) { }
        if(!service.gpsEnabled && !service.networkEnabled){
            try {
                Intent intent = new Intent("com.zalnero.form.action.MOVEMENT_UPDATE");
                intent.putExtra("com.zalnero.form.GPSReportingService.pos", "Providers deshabilitados, no se pudo obtener posición");
                intent.putExtra("com.zalnero.form.GPSReportingService.LatLng", "0");
                intent.putExtra("com.zalnero.form.GPSReportingService.Lat", "0");
                intent.putExtra("com.zalnero.form.GPSReportingService.Lng", "0");
                service.sendBroadcast(intent);
            } catch (Exception ex) {
            }
        }
        // GPS updates are registered only when that provider is enabled. The network registration
        // follows in every case, and any failure there is swallowed by the outer catch.
        if(service.gpsEnabled)
          service.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000L, 10F, service.locationListener);
       service.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000L, 10F, service.locationListener);
    }
    catch (Exception e) { }
          return;
        }
    }
