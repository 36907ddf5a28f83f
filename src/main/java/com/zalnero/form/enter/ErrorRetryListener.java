/*
 * Retry button of the error prompt: closes the dialog and starts a fresh check, with a new
 * progress dialog and a new worker thread.
 */
package com.zalnero.form.enter;

import android.content.DialogInterface;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
	final ErrorPromptDialog prompt;

	ErrorRetryListener(final ErrorPromptDialog errorPromptDialog) {
		prompt = errorPromptDialog;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
		prompt.checker.activity.checkConnectivity();
	}
}
