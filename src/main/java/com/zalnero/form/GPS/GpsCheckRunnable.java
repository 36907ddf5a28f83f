/*
 * Runs one periodic check on the GPSGoogleService handler. Outside open hours, as
 * ServerApi.isOpenNow reports them, it turns tracking off and starts a SendOffHoursStatusRunnable
 * on a new thread. Inside open hours it turns tracking on if it is off, then refreshes the service
 * state.
 */
package com.zalnero.form.GPS;

import android.util.Log;

    final class GpsCheckRunnable implements Runnable {
        final GpsPollTask task;

        GpsCheckRunnable(GpsPollTask task) {
    this.task = task;
        }

        public final void run() {
                if(!ServerApi.isOpenNow(task.service.getApplicationContext()))
                     {
                        task.service.setTracking(false);
                        (new Thread(new SendOffHoursStatusRunnable(this))).start();
                      }
                  else{
          if (!task.service.isTracking()){
                   // A failure to enable tracking is only logged, and refreshState still runs
                   // afterwards.
                   try{task.service.setTracking(true);}
              catch (Exception exc){
                  Log.v("com.zalnero.form.TAG_APP",exc.getMessage());
              }
          }
                      task.service.refreshState();
                    }
          return;
        }
    }
