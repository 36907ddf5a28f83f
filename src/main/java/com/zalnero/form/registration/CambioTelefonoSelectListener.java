/*
 * Stores the index of the account picked in the dialog list in activity.selectedAccount, without
 * closing the dialog itself.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class CambioTelefonoSelectListener implements
		DialogInterface.OnClickListener {
	final RegCambioTelefono activity;

	CambioTelefonoSelectListener(RegCambioTelefono activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.selectedAccount = which;

	}
}
