/*
 * Runnable for corporate registration. It submits activity.requestUrl through
 * RegCorporativo.submitRegistration, closes the progress dialog, then branches on the returned
 * code.
 */
package com.zalnero.form.registration;

import android.content.Intent;
import android.util.Log;

import com.zalnero.form.GPS.ServerApi;

final class CorporativoRegisterTask implements Runnable {
	final RegCorporativo activity;

	CorporativoRegisterTask(RegCorporativo activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			int registerResult = RegCorporativo.submitRegistration(activity,
					activity.requestUrl);

			activity.progressDialog.dismiss();

			// Code 0 opens RegComplete with the current server base URL and finishes this screen.
			// Codes 1 and 2 show dialogs on the UI thread, and 3 shows the connection-error
			// dialog.
			if (registerResult == 0) {
				Intent intent = new Intent(activity, RegComplete.class);
				intent.putExtra("server", ServerApi.serverBaseUrl);
				activity.startActivity(intent);
				activity.finish();
			} else if (registerResult == 1) {
				activity.runOnUiThread(new ShowCorporativoFailedRunnable(
						this));
			} else if (registerResult == 2) {
				activity.runOnUiThread(new ShowCorporativoDialogRunnable(this));
			} else if (registerResult == 3) {

				activity.progressDialog.cancel();

				activity.runOnUiThread(new CorporativoConnectionErrorRunnable(this));
			}

		} catch (Exception e) {
			Log.d("error", "" + e.getMessage());
		}

	}
}
