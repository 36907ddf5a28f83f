/*
 * Puts the service taken from GpsBinder into sales.googleService when the bind completes. Android
 * calls onServiceDisconnected only when the connection is lost unexpectedly, not on unbind.
 */
package com.zalnero.form.Sales;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalnero.form.GPS.GpsBinder;

final class GoogleServiceConnection implements ServiceConnection {
	final CreateSales sales;
	
	GoogleServiceConnection(CreateSales c) {
		sales = c;
	}
	
	@Override
	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{		
		// The cast only works for the binder returned by the local GPS service.
		GpsBinder binder = (GpsBinder) ibinder;
		sales.googleService = binder.getService();
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName componentname)
	{
		// Cleared on disconnect, so users must check for null.
		sales.googleService = null;
	}
}
