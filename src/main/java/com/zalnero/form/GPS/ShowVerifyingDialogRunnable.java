/*
 * Shows an indeterminate, non-cancellable "Verificando usuario" progress dialog and stores it in
 * activity.progressDialog, where SaveMarkRunnable later cancels it.
 */
package com.zalnero.form.GPS;

import android.app.ProgressDialog;

final class ShowVerifyingDialogRunnable implements Runnable {
	final Main activity;
	ShowVerifyingDialogRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.progressDialog = ProgressDialog.show(activity,
				"Gestor de ventas", "Verificando usuario ...", true);
		activity.progressDialog.setCancelable(false);	
	}
}
