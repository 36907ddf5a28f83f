/*
 * Cancel button of the login connection-error dialog. It closes the dialog and finishes the
 * Credentials activity, reached through the stored runnable, login task and click listener.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class LoginConnectionCancelListener implements
		DialogInterface.OnClickListener {
	private final LoginConnectionErrorRunnable dialogRunnable;

	LoginConnectionCancelListener(LoginConnectionErrorRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

		dialog.cancel();
		dialogRunnable.loginTask.listener.credentials.finish();

	}
}
