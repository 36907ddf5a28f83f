/*
 * Keeps forms.reportingService in step with the binding: it is taken from the ReportBinder on
 * connect and cleared on disconnect.
 */
package com.zalnero.form.forms;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalnero.form.GPS.ReportBinder;

/**
 * Binds Forms to the reporting service that the bound ReportBinder returns.
 */
final class ReportingServiceConnection implements ServiceConnection {
	final Forms forms;
	
	ReportingServiceConnection(Forms f) {
		forms = f;
	}
	
	public final void onServiceConnected(ComponentName className, IBinder service) {
		// Any other binder type makes the cast throw and leaves reportingService as it was; the
		// component name is not checked.
		forms.reportingService = ((ReportBinder) service).getService();
	}

	public final void onServiceDisconnected(ComponentName arg0) {
		// Cleared on disconnect, so users of reportingService must expect null.
		forms.reportingService = null;
	}
}
