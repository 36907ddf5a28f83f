/*
 * Ok handler for the "Sincronizacion Finalizada" alert. It closes the alert, then finishes
 * SincronizacionFinalizada so the blank screen behind it closes too.
 */
package com.zalnero.form.data;

import android.content.DialogInterface;

final class SyncFinishedDialogListener implements android.content.DialogInterface.OnClickListener {
	final SincronizacionFinalizada activity;
	
	SyncFinishedDialogListener(SincronizacionFinalizada activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		activity.finish();
	}
}
