/*
 * Completes registration when the RegComplete finish button is clicked. It saves the server base
 * URL through ServerApi, clears the dataStore server rows, inserts one record carrying todayText,
 * and opens Main.
 */
package com.zalnero.form.registration;

import android.content.Intent;
import android.view.View;

import com.zalnero.form.Classes.SyncRecord;
import com.zalnero.form.GPS.Main;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

final class FinishRegistrationListener implements View.OnClickListener {
	final RegComplete activity;

	FinishRegistrationListener(RegComplete activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		int id = v.getId();

		if (id == R.id.RegComFinalizar) {

			// finish only schedules the close; the saving, database work and the start of Main
			// below still run in this call.
			activity.finish();

			SyncRecord syncRecord;

			ServerApi.saveServerWork(activity,
					ServerApi.serverBaseUrl);

			activity.dataStore.deleteAllServer();

			syncRecord = new SyncRecord();
			syncRecord.setTableName("");
			syncRecord.setData(activity.todayText);
			activity.dataStore
					.insertServer(syncRecord);

			Intent intent = new Intent().setClass(activity, Main.class);
			activity.startActivity(intent);

		}

	}
}
