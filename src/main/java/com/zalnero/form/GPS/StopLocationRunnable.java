/*
 * Unregisters service.locationListener from the LocationManager. The call is skipped when no
 * manager has been stored, which StartLocationRunnable does when it runs.
 */
package com.zalnero.form.GPS;

    final class StopLocationRunnable implements Runnable {
        final GPSReportingService service;

        StopLocationRunnable(GPSReportingService service) {
            this.service = service;
        }

        public final void run() {
            if(service.locationManager != null) {
               service.locationManager.removeUpdates(service.locationListener);
            }
            return;
        }
    }
