/*
 * Posted by SalesPollingTask on each tick. It asks CreateSales for a location through
 * onGoogleLocation when usingGooglePlay is true, and through onReportingLocation otherwise.
 */
package com.zalnero.form.Sales;

final class SalesPollingRunnable implements Runnable {
	final SalesPollingTask pollingTask;
	
    SalesPollingRunnable(SalesPollingTask t) {
        pollingTask = t;
    }

    @Override
    public final void run() {
        if(pollingTask.sales.usingGooglePlay) {
        	pollingTask.sales.onGoogleLocation();        	
        } else {
        	pollingTask.sales.onReportingLocation();        	
        }
    }
}
