/*
 * Handles each location fix for GPSReportingService. A fix with positive accuracy updates the
 * service, and the first such fix is sent at once. A later fix that beats bestLocation replaces
 * it, restarts the movement clock after a 50 m move and is sent after a 200 m move from
 * lastSentLocation. A record is then broadcast whenever a best location exists. Provider off and
 * on events collect records tagged 12 and 13.
 */
package com.zalnero.form.GPS;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import com.zalnero.form.Classes.GpsPosition;

import java.util.Date;

    final class ReportLocationListener implements LocationListener
{
    final GPSReportingService service;

    ReportLocationListener(GPSReportingService service) {
        this.service = service;
    }

    public final void onLocationChanged(Location location) {
        // Fixes without an accuracy value are ignored entirely. Fixes with accuracy 0 skip the
        // update but can still trigger the broadcast below.
        if (location.hasAccuracy())  {
            if (location.getAccuracy() > 0.0F) {
                service.updatePosition(location);
                // The first fix seeds both lastSentLocation and bestLocation with copies and
                // starts the movement clock before sending.
                if (service.lastSentLocation == null) {
                    service.startTime = (new Date()).getTime();
                    service.lastSentLocation = new Location(location);
                    service.bestLocation = new Location(location);
                    service.sendData();
                    Log.v("com.zalnero.form.TAG_APP","Primer Dato");
                } else if (GPSReportingService.isBetterLocation(location, service.bestLocation))
                        {
                    // Any fix better than bestLocation replaces it. Whether it is sent depends
                    // on distance from lastSentLocation.
                    service.bestLocation = new Location(location);
                    // A move of 50 m or more from the last sent point restarts startTime.
                    // MovementTimerTask compares against startTime to detect two minutes without
                    // movement.
                    if (service.lastSentLocation.distanceTo(location) >=50.0F)  {
                        service.startTime = (new Date()).getTime();
                    }
                    // Only a move of 200 m or more becomes the new lastSentLocation and is sent.
                    // For example, 120 m resets the clock but sends nothing.
                    if (service.lastSentLocation.distanceTo(location) >= 200.0F)
                    {
                        service.lastSentLocation = new Location(location);
                        // A failed send is swallowed. Because lastSentLocation has already moved,
                        // the next 200 m is measured from this point.
                        try{
                            service.sendData();}
                        catch(Exception exc){}
                    }
                    else {
                        Log.v("com.zalnero.form.TAG_APP", "No se cumple distancia minima");
                    }
                    }
                }
            // This broadcast runs for every fix with accuracy info once any best location exists,
            // even when nothing was sent.
            if (service.bestLocation != null)
               {
    try
    {
        GpsPosition gpsposition = service.buildCurrentRecord();
        service.broadcastPosition(gpsposition);
    }
    catch (Exception e) {	}
            }
        }
        return;
    }

    /**
     * Disable and enable events refresh the server URL and collect a record tagged 12 or 13.
     * Failures are ignored.
     */
    public final void onProviderDisabled(String s) {
    try
    {
        ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
        service.collectRecord(12);
    }
    catch (Exception e) { }
        return;
    }

    public final void onProviderEnabled(String s) {
    try
    {
        ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
        service.collectRecord(13);
    }
    catch (Exception e) { }
        return;
    }

    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }
}
