/*
 * Positive-button handler of the collections retry dialog: it cancels the dialog, then clicks the
 * activity's consultarButton in code so that button's handler runs the query again.
 */
package com.zalnero.form.Classes;

import android.content.DialogInterface;

final class CobrosRetryListener implements DialogInterface.OnClickListener {
	final CobrosNoConnectionDialog parentDialog;

	CobrosRetryListener(CobrosNoConnectionDialog CobrosNoConnectionDialog) {
		this.parentDialog = CobrosNoConnectionDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.parentDialog.parentListener.activity.consultarButton
				.performClick();
	}
}
