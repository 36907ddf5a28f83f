/*
 * Runs on the worker thread that checkConnectivity starts, asks the server for this device's work
 * server, and branches on the reply.
 */
package com.zalnero.form.enter;

import android.util.Log;

import com.zalnero.form.GPS.ServerApi;

final class ConnectivityCheck implements Runnable {
	final EnterScr activity;

	ConnectivityCheck(final EnterScr enterScr) {
		activity = enterScr;
	}

	public final void run() {
		String result;
		try {
			final String id = ServerApi.fetchDeviceId(activity
					.getApplicationContext());
			result = ServerApi.authenticateServer(id);
			// "-1" asks for a retry. An empty reply routes to registration (-1) when no server
			// extra came with the launch, otherwise to credentials (2). Any other reply is saved
			// as the work server and base URL before handleConnectionCheck authenticates.
			if (result.equals("-1")) {
				activity.connectDialog.cancel();
				activity.runOnUiThread(new ConnectionPromptDialog(this));
			} else if (result.equals("")) {
				activity.connectDialog.cancel();
				if (activity.serverAddress.equals("")) {
					activity.routeByStatus(-1);
				} else {
					activity.routeByStatus(2);
				}
			} else {
				ServerApi.saveServerWork(activity, result);
				ServerApi.serverBaseUrl = result;
				activity.handleConnectionCheck();
			}
		} catch (final Exception e) {
			activity.runOnUiThread(new ErrorPromptDialog(this));
			Log.d("error", "" + e.getMessage());
		}
	}
}
