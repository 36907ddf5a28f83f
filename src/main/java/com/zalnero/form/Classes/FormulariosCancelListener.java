/*
 * Negative-button handler of the forms retry dialog: it cancels the dialog, then finishes the
 * forms statistics activity reached through the dialog's parent search listener.
 */
package com.zalnero.form.Classes;

import android.content.DialogInterface;

final class FormulariosCancelListener implements DialogInterface.OnClickListener {
	final FormulariosNoConnectionDialog parentDialog;

	FormulariosCancelListener(FormulariosNoConnectionDialog FormulariosNoConnectionDialog) {
		this.parentDialog = FormulariosNoConnectionDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.parentDialog.parentListener.activity.finish();
	}
}
