/*
 * Ok handler for the "No se requiere actualización" alert. It closes the alert, then finishes
 * SincronizarDataGeneral, closing the settings screen.
 */
package com.zalnero.form.data;

import android.content.DialogInterface;

final class SyncNotNeededDialogListener implements android.content.DialogInterface.OnClickListener
{
	final SincronizarDataGeneral activity;
	
	SyncNotNeededDialogListener(SincronizarDataGeneral activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
		activity.finish();
	}
}
