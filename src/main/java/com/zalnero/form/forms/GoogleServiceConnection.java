/*
 * Keeps forms.googleService in step with the binding: it is set from the GpsBinder when the
 * service connects and cleared when it disconnects.
 */
package com.zalnero.form.forms;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalnero.form.GPS.GpsBinder;

/**
 * Binds Forms to the Google location service that the bound GpsBinder returns.
 */
final class GoogleServiceConnection implements ServiceConnection {
	final Forms forms;
	
	GoogleServiceConnection(Forms f) {
		forms = f;
	}
	
	/**
	 * The binder must be a GpsBinder, otherwise the cast throws and googleService keeps its old
	 * value.
	 */
	public final void onServiceConnected(ComponentName arg0, IBinder service) {
		forms.googleService = ((GpsBinder) service).getService();
	}

	public final void onServiceDisconnected(ComponentName arg0) {
		// Cleared on disconnect, so users of googleService must expect null.
		forms.googleService = null;
	}
}
