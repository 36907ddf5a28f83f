/*
 * Refreshes the server URL and collects a routine record, tagged 0, for GPSReportingService. It
 * skips this until a best location exists and swallows any failure.
 */
package com.zalnero.form.GPS;

    final class ReportRunnable implements Runnable {
        final GPSReportingService service;

        ReportRunnable(GPSReportingService service) {
            this.service = service;
        }

        public final void run() {
    if(service.bestLocation != null)
    {
        try
        {
            ServerApi.serverBaseUrl = ServerApi.getServerWork(service.getApplicationContext());
            service.collectRecord(0);

        }
        catch (Exception e) { }
    }
        }
    }
