/*
 * Shows an indeterminate, non-cancelable progress dialog on the activity and keeps it in the
 * activity's progressDialog field; Main posts it with runOnUiThread.
 */
package com.zalnero.form.GPS;

import android.app.ProgressDialog;

final class MarkerProgressTask implements Runnable {

	final Main activity;

	MarkerProgressTask(Main activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.progressDialog = ProgressDialog.show(activity,
				"Gestor de ventas", "Creando Marca ...", true);
		activity.progressDialog.setCancelable(false);
	}

}
