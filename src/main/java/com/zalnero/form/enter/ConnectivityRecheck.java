/*
 * Runs on the worker thread that recheckConnectivity starts, re-authenticates the saved device id,
 * and then routes or asks for a retry.
 */
package com.zalnero.form.enter;

import android.util.Log;

import com.zalnero.form.Classes.SyncRecord;
import com.zalnero.form.GPS.ServerApi;

final class ConnectivityRecheck implements Runnable {
	final EnterScr activity;

	ConnectivityRecheck(final EnterScr enterScr) {
		activity = enterScr;
	}

	public final void run() {
		int verifyResult;
		try {
			final String savedId = ServerApi.getSavedId(activity
					.getApplicationContext());
			verifyResult = ServerApi.authenticate(savedId);
			// Status 1 replaces the stored sync record with a fresh date string before routing;
			// onCreate compares that stored date with today to decide whether to skip the network
			// check.
			if (verifyResult == 1) {
				activity.store.deleteAllServer();
				activity.dateString = String.valueOf(activity.currentDate
						.getDate())
						+ "-"
						+ String.valueOf(activity.currentDate.getMonth() + 2)
						+ "-"
						+ String.valueOf(activity.currentDate.getYear() + 1900);
				final SyncRecord record = new SyncRecord();
				record.setData(activity.dateString);
				activity.store.insertServer(record);
				activity.syncDialog.dismiss();
				activity.routeByStatus(verifyResult);
			} else if (verifyResult == -2) {
				activity.syncDialog.dismiss();
				activity.runOnUiThread(new OfflineRetryDialog(this));
			} else {
				activity.syncDialog.dismiss();
				activity.routeByStatus(verifyResult);
			}
		} catch (final Exception e) {
			// Exceptions are only logged, and no routing happens.
			Log.d("error", "" + e.getMessage());
		}
	}
}
