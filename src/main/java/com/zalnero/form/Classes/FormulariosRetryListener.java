/*
 * Positive-button handler of the forms retry dialog: it cancels the dialog, then clicks
 * consultarButton in code so that button's handler runs the query again.
 */
package com.zalnero.form.Classes;

import android.content.DialogInterface;

final class FormulariosRetryListener implements DialogInterface.OnClickListener {
	final FormulariosNoConnectionDialog parentDialog;

	FormulariosRetryListener(FormulariosNoConnectionDialog FormulariosNoConnectionDialog) {
		this.parentDialog = FormulariosNoConnectionDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.parentDialog.parentListener.activity.consultarButton
				.performClick();
	}
}
