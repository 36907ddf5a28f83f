package com.zalnero.form.enter;

import android.content.DialogInterface;

/**
 * Cancel button of the connection prompt: closes the dialog and finishes the entry activity
 * reached through its ConnectivityCheck.
 */
final class PromptExitListener implements DialogInterface.OnClickListener {
	final ConnectionPromptDialog prompt;

	PromptExitListener(final ConnectionPromptDialog connectionPromptDialog) {
		prompt = connectionPromptDialog;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
		prompt.checker.activity.finish();
	}
}
