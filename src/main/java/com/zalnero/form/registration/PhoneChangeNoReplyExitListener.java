/*
 * Cancelar button of the PhoneChangeNoReplyDialog alert: it closes the alert, then finishes the
 * owning RegCambioTelefono.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PhoneChangeNoReplyExitListener implements DialogInterface.OnClickListener {
	/**
	 * Only its owner is read.
	 */
	private final PhoneChangeNoReplyDialog runnable;

	PhoneChangeNoReplyExitListener(PhoneChangeNoReplyDialog runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		runnable.owner.finish();

	}
}
