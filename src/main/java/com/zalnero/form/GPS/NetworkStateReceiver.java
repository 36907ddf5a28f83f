/*
 * Starts SendDataBufferService when a connectivity broadcast carries network info in the CONNECTED
 * state, so buffered data goes out once a network is up; any exception is caught and logged under
 * the app tag.
 */
package com.zalnero.form.GPS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {

			if (intent.getExtras() != null) {
				NetworkInfo ni = (NetworkInfo) intent.getExtras().get(
						ConnectivityManager.EXTRA_NETWORK_INFO);
				// Other states, such as CONNECTING or DISCONNECTED, start nothing.
				if (ni != null
						&& ni.getState() == NetworkInfo.State.CONNECTED) {
					Intent serviceIntent = new Intent(context,
							SendDataBufferService.class);
					context.startService(serviceIntent);
				}
			}
			intent.getExtras().getBoolean(
					ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
		} catch (Exception ex) {
			Log.d("com.zalnero.form.TAG_APP", "NetworkReceiver - " + ex.getMessage());
		}
	}

}
