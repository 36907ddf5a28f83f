/*
 * Opens SincronizarzonasDisp, the first screen of the sync chain, when the sync button is tapped.
 * The settings screen is not finished, so it stays beneath the chain.
 */
package com.zalnero.form.data;

import android.content.Intent;
import android.view.View;

final class OpenZonesListener implements View.OnClickListener {
	final SincronizarDataGeneral activity;

	OpenZonesListener(SincronizarDataGeneral activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent i=new Intent(activity,  SincronizarzonasDisp.class);
	    activity.startActivity(i);
	}
}
