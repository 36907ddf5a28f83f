/*
 * Dialog button handler that calls updateAccount again on the task's activity.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class CambioTelefonoUpdateListener implements
		DialogInterface.OnClickListener {
	final CambioTelefonoResultRunnable task;

	CambioTelefonoUpdateListener(CambioTelefonoResultRunnable task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// selectedAccount is read when the button is pressed, not when the dialog was built.
		task.activity.updateAccount(task.activity.selectedAccount);

	}
}
