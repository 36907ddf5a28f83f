package com.zalnero.form.enter;

import android.content.DialogInterface;

/**
 * Retry button of the connection prompt: closes the dialog and runs checkConnectivity again, which
 * asks the server for a work server.
 */
final class PromptRetryListener implements DialogInterface.OnClickListener {
	final ConnectionPromptDialog prompt;

	PromptRetryListener(final ConnectionPromptDialog connectionPromptDialog) {
		prompt = connectionPromptDialog;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
		prompt.checker.activity.checkConnectivity();
	}
}
