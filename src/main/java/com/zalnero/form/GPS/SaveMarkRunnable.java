/*
 * Sends a mark to ServerApi.createPoint on the calling thread, using the name and description on
 * Main and the code fixed at construction. It then closes the progress dialog and posts one of
 * three UI runnables for the result. Code 3 also saves the mark locally.
 */
package com.zalnero.form.GPS;

import com.zalnero.form.Classes.ClientRecord;

final class SaveMarkRunnable implements Runnable {
	final private String markCode;
	final Main activity;
	
	SaveMarkRunnable(Main act, String code){
		this.activity = act;
		markCode = code;
	}
	@Override
	public final void run() {
		final int result = ServerApi.createPoint(activity.encodedName, activity.encodedDescription, markCode);
		activity.progressDialog.cancel();
		// 1: sent, 3: stored locally for later sending, 2: failed
		if (result == 1) {
			activity.runOnUiThread(new MarkCreatedRunnable(this));
		} else if (result == 3) {
			ClientRecord record = new ClientRecord();
			record.setName(activity.encodedName);
			record.setAddress(activity.encodedDescription);
			// The mark code is kept in the record's phone field.
			record.setPhone(markCode);
			activity.dbHelper.insertPunto(record);
			activity.runOnUiThread(new MarkStoredRunnable(this));
		} else if (result == 2) {
			activity.runOnUiThread(new MarkFailedRunnable(this));
		}
	}
}
