package com.zalnero.form.GPS;

import com.zalnero.form.Classes.ClientRecord;

/**
 * Same as SaveMarkRunnable, but the mark code is read from activity.latLngExtra at run time
 * rather than fixed at construction.
 */
final class SaveDefaultMarkRunnable implements Runnable {
	final Main activity;
	SaveDefaultMarkRunnable(Main act){
		this.activity = act;	
	}
	@Override
	public final void run() {
		final int result = ServerApi.createPoint(activity.encodedName, activity.encodedDescription, activity.latLngExtra);
		activity.progressDialog.cancel();
		// 1: sent, 3: stored locally for later sending, 2: failed
		if (result == 1) {
			activity.runOnUiThread(new DefaultMarkCreatedRunnable(this));
		} else if (result == 3) {
			ClientRecord record = new ClientRecord();
			record.setName(activity.encodedName);
			record.setAddress(activity.encodedDescription);
			// latLngExtra goes into the phone field of the locally stored record.
			record.setPhone(activity.latLngExtra);
			activity.dbHelper.insertPunto(record);
			activity.runOnUiThread(new DefaultMarkStoredRunnable(this));
		} else if (result == 2) {
			activity.runOnUiThread(new DefaultMarkFailedRunnable(this));
		}
	
	}
}
