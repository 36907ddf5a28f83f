/*
 * Timer task that posts a GpsCheckRunnable to the service's handler on each tick, so the check
 * runs on that handler's thread rather than the Timer thread.
 */
package com.zalnero.form.GPS;

import java.util.TimerTask;

    final class GpsPollTask extends TimerTask {
        final GPSGoogleService service;

        GpsPollTask(GPSGoogleService service) {
            this.service = service;
        }

        public final void run() {
            service.handler.post(new GpsCheckRunnable(this));
        }
    }
