/*
 * Closes the sync settings screen when its back button is tapped, returning to the activity
 * beneath it.
 */
package com.zalnero.form.data;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	final SincronizarDataGeneral activity;

	BackButtonListener(SincronizarDataGeneral activity) {
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		activity.finish();
	}
}
