package com.zalnero.form.GPS;

import android.util.Log;

import java.util.Date;
import java.util.TimerTask;

    final class MovementTimerTask extends TimerTask {
        final GPSReportingService service;

        MovementTimerTask(GPSReportingService service) {
            this.service = service;
        }

        public final void run() {
    try
    {
        // A true trackingStopped flag means updates are due to start. While active, that tick
        // starts tracking. Later ticks shut down after 120000 ms (2 min) with no 50 m move and set
        // trackingStopped again, so a later active tick restarts tracking.
        if(service.isActive()){
                if(service.trackingStopped)
               {
                   service.startTracking();
                        service.trackingStopped = false;
                        Log.v("com.zalnero.form.TAG_APP","Localizacion Inciada");
          }
         else if((new Date()).getTime() - service.startTime >= 120000L)
                {
                         service.postShutdown();
                         service.trackingStopped = true;
                         Log.v("com.zalnero.form.TAG_APP", "Desactivando por Falta de Movimiento");
                   try
                        {
                         service.stopTimers();
                       }
                    catch (Exception e) { }
           }
            }
        else{
                    // Outside active hours, shutdown happens only once, guarded by trackingStopped.
                    if(!service.trackingStopped){
                                    service.postShutdown();
                                    service.trackingStopped = true;
                        try
                        {
                                    service.stopTimers();
                        }
                        catch (Exception e) { }
                                    Log.v("com.zalnero.form.TAG_APP","Desactivando por Horarios");
                    }
        }
    }
    catch (Exception exception) { }
        }
    }
