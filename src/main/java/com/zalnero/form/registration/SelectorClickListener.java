/*
 * Opens the registration screen chosen on RegSelector, passing ServerApi.serverBaseUrl as the
 * "server" extra that each target reads.
 */
package com.zalnero.form.registration;

import android.content.Intent;
import android.view.View;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

final class SelectorClickListener implements View.OnClickListener {
	final RegSelector activity;

	SelectorClickListener(RegSelector activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The click is handled before RegSelector's onPause clears the URL, so the extra still
		// carries the value set in onCreate or onResume.
		int id = v.getId();

		if (id == R.id.regselPersonal) {
			Intent intent = new Intent().setClass(activity, RegPersonal.class);
			intent.putExtra("server", ServerApi.serverBaseUrl);
			activity.startActivity(intent);
		} else if (id == R.id.regselCorporativo) {
			Intent intent = new Intent().setClass(activity,
					RegCorporativo.class);
			intent.putExtra("server", ServerApi.serverBaseUrl);
			activity.startActivity(intent);
		} else if (id == R.id.regselCambio) {
			Intent intent = new Intent().setClass(activity,
					RegCambioTelefono.class);
			intent.putExtra("server", ServerApi.serverBaseUrl);
			activity.startActivity(intent);
		} else if (id == R.id.regselHelp) {
			Intent intent = new Intent().setClass(activity, RegHelp.class);
			intent.putExtra("server", ServerApi.serverBaseUrl);
			activity.startActivity(intent);
		}

		// Runs for every click, so an unmatched view id also closes the selector without opening
		// anything.
		activity.finish();
		
	}
}
