/*
 * Sends the personal registration request prepared by PersonalClickListener and turns the reply
 * into a result code. It then closes the progress dialog and picks the next screen or dialog.
 */
package com.zalnero.form.registration;

import android.content.Intent;
import android.util.Log;

import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

final class PersonalRegisterTask implements Runnable {
	final RegPersonal activity;

	PersonalRegisterTask(RegPersonal activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// 0 = registered, 2 = server message to show, 3 = no usable response
			int resultCode = 3;

			String postUrl = ServerApi.getServerUrl() + activity.requestUrl;

			HttpHelper helper = new HttpHelper(postUrl);

			String responseText = helper.getResponseLongTimeout();

			// A null reply, or one starting with <!DOCTYPE, keeps code 3 and leads to the retry
			// dialog.
			if (responseText != null) {
				if (responseText.startsWith("OK")) {
					// For a reply "OK,abc " the trimmed text after the first comma, "abc", is
					// saved as the id. With no comma, indexOf gives -1, so the whole reply, e.g.
					// "OK", is kept.
					String loginId = responseText.substring(
							responseText.indexOf(",") + 1).trim();

					ServerApi.saveId(activity.getApplicationContext(), loginId);
					resultCode = 0;
				} else if (!responseText.startsWith("<!DOCTYPE")) {
					// Any other text becomes the dialog message; an empty reply is replaced with a
					// connection-problem message first.
					if (responseText.equals("")) {
						responseText = "Problema con la conexion";
					}
					resultCode = 2;
					activity.dialogBuilder.setMessage(responseText);
				}
			}

			activity.progressDialog.dismiss();

			// Code 0 opens RegComplete with the server base URL and finishes this screen. Code 2
			// shows the builder holding the server text.
			if (resultCode == 0) {
				Intent intent = new Intent(activity, RegComplete.class);
				intent.putExtra("server", ServerApi.serverBaseUrl);
				activity.startActivity(intent);
				activity.finish();
			} else if (resultCode == 3) {

				activity.progressDialog.cancel();

				activity.runOnUiThread(new PersonalConnectionErrorRunnable(this));
			} else if (resultCode == 1) {
				activity.runOnUiThread(new ShowPersonalFailedRunnable(this));
			} else if (resultCode == 2) {
				activity.runOnUiThread(new ShowPersonalDialogRunnable(this));
			}
		} catch (Exception exception) {
			Log.d("error", "" + exception.getMessage());
		}
	}
}
