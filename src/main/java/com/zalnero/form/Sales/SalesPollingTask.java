/*
 * Timer task whose run only posts a new SalesPollingRunnable to sales.uiHandler, so the location
 * calls run on that handler's thread.
 */
package com.zalnero.form.Sales;

import java.util.TimerTask;

final class SalesPollingTask extends TimerTask {
	final CreateSales sales; 
	
	SalesPollingTask(CreateSales c) {
		sales= c;
	}
	
    @Override
    public final void run() 
    {
    	SalesPollingRunnable pollRunnable = new SalesPollingRunnable(this); 
    	sales.uiHandler.post(pollRunnable);
    }
}
