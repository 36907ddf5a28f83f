/*
 * Handles the licence screen. Declining ends the process with System.exit; accepting opens
 * RegSelector with the current server base URL as the "server" extra and closes this screen.
 */
package com.zalnero.form.registration;

import android.content.Intent;
import android.view.View;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

final class LicenceClickListener implements View.OnClickListener {
	final Licence activity;

	LicenceClickListener(Licence activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		int id = v.getId();

		if (id == R.id.licNoAcepto) {
			System.exit(0);
		} else if (id == R.id.licAcepto) {
			Intent intent = new Intent().setClass(activity, RegSelector.class);
			intent.putExtra("server", ServerApi.serverBaseUrl);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
