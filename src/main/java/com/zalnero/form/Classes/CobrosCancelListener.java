/*
 * Negative-button handler of the collections retry dialog: it cancels the dialog, then finishes
 * the statistics activity reached through the dialog's parent search listener.
 */
package com.zalnero.form.Classes;

import android.content.DialogInterface;

final class CobrosCancelListener implements DialogInterface.OnClickListener {
	final CobrosNoConnectionDialog parentDialog;

	CobrosCancelListener(CobrosNoConnectionDialog CobrosNoConnectionDialog) {
		this.parentDialog = CobrosNoConnectionDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.parentDialog.parentListener.activity.finish();
	}
}
