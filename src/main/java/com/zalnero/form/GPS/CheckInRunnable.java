package com.zalnero.form.GPS;

import com.zalnero.form.Classes.DetailRecord;

final class CheckInRunnable implements Runnable {
	final Main activity;
	CheckInRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		// This is a blocking server call. Result code 3 keeps the check-in locally, and any code
		// outside 1 to 3 shows nothing.
		final int result = ServerApi.checkIn(activity.encodedName,
				activity.encodedFormName, activity.latLngExtra);
		// 1: sent, 3: stored locally for later sending, 2: failed
		if (result == 1) {
			activity.runOnUiThread(new CheckInDoneRunnable(this));
		} else if (result == 3) {
			// The record fields are reused: name, form name and position go into product name,
			// total and quantity.
			DetailRecord rec = new DetailRecord();
			rec.setProductName(activity.encodedName);
			rec.setTotal(activity.encodedFormName);
			rec.setQuantity(activity.latLngExtra);
			activity.dbHelper.insertCheckIn(rec);
			activity.runOnUiThread(new CheckInStoredRunnable(this));
		} else if (result == 2) {
			activity.runOnUiThread(new CheckInFailedRunnable(this));
		}
	}
}
