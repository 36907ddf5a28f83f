/*
 * Periodic tick for GPSReportingService that first syncs the service's active flag with open hours
 * from ServerApi.isOpenNow, then collects and broadcasts a routine record when one is due. Leaving
 * open hours while active collects a record tagged 10 before clearing the flag, and entering open
 * hours sets the flag again. The routine record goes out once lastSendTime is at least five
 * minutes old, or on every tick while no send time is known.
 */
package com.zalnero.form.GPS;

import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.zalnero.form.Classes.GpsPosition;

import java.util.Date;
import java.util.TimerTask;

    final class ReportTimerTask extends TimerTask {

        final GPSReportingService service;

        ReportTimerTask(GPSReportingService service) {
            this.service = service;
        }

        public final void run() {
            if(!ServerApi.isOpenNow(service.getApplicationContext())){//Si Entro aqui es porque no es hora todavia de recibir datos
            try
            {
                if(service.isActive()) {
                    ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
                    // Code 10 goes out once per closing, because setActive(false) right after it
                    // stops this branch from running again. If collecting throws, the flag stays
                    // set and the next tick tries again.
                    GpsPosition gpsposition = service.collectRecord(10);
                    service.broadcastPosition(gpsposition);
                    service.setActive(false);
                }
            }
            catch (Exception e) {Log.v("com.zalnero.form.TAG_APP","" + e.getMessage());}
            }
            else {
                if(!service.isActive()) {
                    try {
                        // Reactivation happens on the first tick inside open hours. A failure is
                        // only logged, and the next tick retries.
                        service.setActive(true);
                    } catch (Exception e) {
                        Log.v("com.zalnero.form.TAG_APP", "" + e.getMessage());
                    }
                }
            }
            try{
            if(service.lastSendTime != null){
                Date date = (new Date());
               long tiempoActual = date.getTime();
                // The deadline is the last send plus 300000 ms. For example, a send at t = 1000000
                // ms makes every tick from t = 1300000 ms on collect a record until lastSendTime
                // advances.
                long tiempoUltimoEnvio = service.lastSendTime.getTime() + 300000L;
               if(tiempoActual >= tiempoUltimoEnvio){
                       ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
                       GpsPosition gpsposition = service.collectRecord(0);
                        service.broadcastPosition(gpsposition);
               }

            }
            else{
                    Location location = null;
                    try {
                        location = service.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location.getAccuracy() > 450F)
                            location = null; // Si la Precision es mala se descarta la ultima posicion
                    } catch (Exception e) {
                    }
                // With no recorded send time yet, a routine record is collected and broadcast on
                // every tick.
                ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
                if (location == null)
                    service.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                GpsPosition gpsposition = service.collectRecord(0);
                service.broadcastPosition(gpsposition);
                }
            }
            catch (Exception e) {
                Log.v("com.zalnero.form.TAG_APP", "" + e.getMessage());
            }
        }
    }
