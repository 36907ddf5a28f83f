/*
 * Dialog button handler for RegCambioTelefono that opens Main and finishes the activity, whichever
 * button was pressed, without closing the dialog explicitly.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalnero.form.GPS.Main;

final class StartMainDialogListener implements DialogInterface.OnClickListener {
	final RegCambioTelefono activity;

	StartMainDialogListener(RegCambioTelefono activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent().setClass(activity, Main.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
