/*
 * Binder that hands local callers, through getService, the GPSReportingService it was built with.
 */
package com.zalnero.form.GPS;

import android.os.Binder;

    public final class ReportBinder extends Binder {
        final GPSReportingService service;

        public ReportBinder(GPSReportingService service) {
            this.service = service;
        }

        public final GPSReportingService getService() {
            return service;
        }
    }
