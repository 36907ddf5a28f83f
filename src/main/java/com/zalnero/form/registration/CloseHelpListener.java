/*
 * Finishes the RegHelp activity on any click, whichever view it is attached to.
 */
package com.zalnero.form.registration;

import android.view.View;

final class CloseHelpListener implements View.OnClickListener {
	final RegHelp activity;

	CloseHelpListener(RegHelp activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
