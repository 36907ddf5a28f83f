/*
 * Dialog button handler for RegCambioTelefono that only cancels the clicked dialog; the stored
 * activity reference is never read.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class CambioTelefonoDismissListener implements
		DialogInterface.OnClickListener {
	final RegCambioTelefono activity;

	CambioTelefonoDismissListener(RegCambioTelefono activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.cancel();

	}
}
