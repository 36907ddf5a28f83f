/*
 * Binder that hands local callers, through getService, the GPSGoogleService it was built with.
 */
package com.zalnero.form.GPS;

import android.os.Binder;

public final class GpsBinder extends Binder {
    final GPSGoogleService service;

      public GpsBinder(GPSGoogleService service) {
        this.service = service;
      }
  
      public final GPSGoogleService getService() {
          return service;
      }
  }
