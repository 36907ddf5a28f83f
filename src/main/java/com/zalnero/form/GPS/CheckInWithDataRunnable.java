package com.zalnero.form.GPS;

import com.zalnero.form.Classes.DetailRecord;

/**
 * Same flow as CheckInRunnable, except that the string given here is sent in place of
 * latLngExtra.
 */
final class CheckInWithDataRunnable implements Runnable {
	final private String data;
	final Main activity;
	CheckInWithDataRunnable(Main activity, String data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void run() {
		final int result = ServerApi.checkIn(activity.encodedName,
				activity.encodedFormName, data);
		// 1: sent, 3: stored locally for later sending, 2: failed
		if (result == 1) {
			activity.runOnUiThread(new CheckInDataDoneRunnable(this));
		} else if (result == 3) {
			// When code 3 comes back, data is stored in the quantity field, where CheckInRunnable
			// stores the position.
			DetailRecord rec = new DetailRecord();
			rec.setProductName(activity.encodedName);
			rec.setTotal(activity.encodedFormName);
			rec.setQuantity(data);
			activity.dbHelper.insertCheckIn(rec);
			activity.runOnUiThread(new CheckInDataStoredRunnable(this));
		} else if (result == 2) {
			activity.runOnUiThread(new CheckInDataFailedRunnable(this));
		}
	}
}
