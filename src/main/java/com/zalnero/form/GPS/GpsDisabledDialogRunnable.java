/*
 * Shows an alert saying GPS is off. Activar opens location settings through
 * OpenLocationSettingsListener, and Cancelar closes the alert through CancelDialogListener.
 */
package com.zalnero.form.GPS;

import android.app.AlertDialog;

final class GpsDisabledDialogRunnable implements Runnable {
	final Main activity;
	GpsDisabledDialogRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity);
		// setCancelable(false) makes the two buttons the only way to close it.
		adb.setMessage(
				"Debe activar el servicio GPS para tener una posicion exacta")
				.setCancelable(false).setTitle("GPS DESHABILITADO")
				.setPositiveButton("Activar",
						new OpenLocationSettingsListener(this));
		adb.setNegativeButton("Cancelar",
				new CancelDialogListener(this));
		AlertDialog ad = adb.create();
		ad.show();
	}
}
