package com.zalnero.form.registration;

import android.content.DialogInterface;

final class CambioTelefonoRetryListener implements
		DialogInterface.OnClickListener {
	final CambioTelefonoResultRunnable task;

	CambioTelefonoRetryListener(CambioTelefonoResultRunnable task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		task.activity.updateAccount(task.activity.selectedAccount);

	}
}
