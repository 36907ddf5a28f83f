/*
 * Dialog button handler that cancels the dialog first and then finishes the SincronizarForm
 * activity it was built with.
 */
package com.zalnero.form.forms;

import android.content.DialogInterface;

final class SincronizarCancelListener implements DialogInterface.OnClickListener {
	final SincronizarForm activity;
	
	SincronizarCancelListener(SincronizarForm sf) {
		activity = sf;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		activity.finish();
	}
}
