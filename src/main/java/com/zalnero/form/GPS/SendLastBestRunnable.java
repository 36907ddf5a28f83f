/*
 * Refreshes the server URL and sends GPSGoogleService's last best location through sendLastBest.
 * It does nothing when no such location exists and logs any failure.
 */
package com.zalnero.form.GPS;

import android.util.Log;

    final class SendLastBestRunnable implements Runnable {
        final GPSGoogleService service;

        SendLastBestRunnable(GPSGoogleService service) {
    this.service = service;
        }

        public final void run() {
    if (service.lastBestLocation != null)
      {
        try{
         ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
        service.sendLastBest();
        }
          catch (Exception e){
              Log.d("com.zalnero.form.TAG_APP","SendLastBestData - "+e.getMessage());
          }
      }
        }
    }
