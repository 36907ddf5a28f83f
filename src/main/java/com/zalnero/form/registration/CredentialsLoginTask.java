/*
 * Checks the user name and password stored on Credentials with Credentials.checkCanInstall and
 * reacts to the integer result. All visible feedback is posted to the UI thread.
 */
package com.zalnero.form.registration;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalnero.form.GPS.ServerApi;

final class CredentialsLoginTask implements Runnable {
	final CredentialsClickListener listener;

	CredentialsLoginTask(CredentialsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			int installResult = Credentials.checkCanInstall(
					listener.credentials.userName, listener.credentials.password);

			// Any positive result opens the Licence screen with the server base URL and finishes
			// Credentials; for example, 1 and 7 behave the same.
			if (installResult > 0) {
				Intent intent = new Intent().setClass(listener.credentials,
						Licence.class);
				intent.putExtra("server",
						ServerApi.serverBaseUrl);
				listener.credentials.startActivity(intent);
				listener.credentials.finish();
			} else if (installResult == -1) {
				// Toasts must be shown from the UI thread
				listener.credentials.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(listener.credentials.getApplicationContext(),
								"verificar conexion", Toast.LENGTH_LONG).show();
					}
				});
			} else if (installResult == -2) {

				// -2 gets the retry/cancel connection dialog. Zero and every result below -2 count
				// as wrong credentials.
				listener.credentials.progressDialog.cancel();

				listener.credentials
						.runOnUiThread(new LoginConnectionErrorRunnable(this));
			} else {
				listener.credentials
						.runOnUiThread(new ShowWrongCredentialsRunnable(this));
			}

			// Reached on every non-throwing path, so the progress dialog closes whatever the
			// result; the catch closes it too.
			listener.credentials.progressDialog.dismiss();

		} catch (Exception e) {
			listener.credentials.progressDialog.dismiss();
			Log.d("error", "" + e.getMessage());
		}

	}
}
