/*
 * Finishes the SincronizarForm activity it was built with whenever the attached view is clicked.
 */
package com.zalnero.form.forms;

import android.view.View;

final class SincronizarCloseListener implements View.OnClickListener {
	final SincronizarForm activity;
	
	SincronizarCloseListener(SincronizarForm sf) {
		activity = sf;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
