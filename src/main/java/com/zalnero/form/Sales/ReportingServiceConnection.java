/*
 * Puts the service from ReportBinder into sales.reportingService once the bind by CreateSales
 * completes. Both callbacks arrive on the main thread, where Android delivers them.
 */
package com.zalnero.form.Sales;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalnero.form.GPS.ReportBinder;

final class ReportingServiceConnection implements ServiceConnection {
	final CreateSales sales;
	
	ReportingServiceConnection(CreateSales c) {
		sales = c;
	}
	
	@Override
	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{		
		// The cast only works for the binder returned by the local reporting service.
		ReportBinder binder = (ReportBinder) ibinder;
    	sales.reportingService = binder.getService();
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName componentname)
	{
		// Cleared on disconnect, so users must check for null.
		sales.reportingService = null;
	}
}
