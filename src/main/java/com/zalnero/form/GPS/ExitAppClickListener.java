/*
 * Button listener that sets the static Credentials.closeRequested flag first and then finishes the
 * Main activity.
 */
package com.zalnero.form.GPS;

import android.view.View;

import com.zalnero.form.registration.Credentials;

final class ExitAppClickListener implements View.OnClickListener {
	Main activity;
	ExitAppClickListener(Main activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Credentials.closeRequested = true;
		activity.finish();
	}
}
