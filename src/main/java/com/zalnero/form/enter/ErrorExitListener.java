/*
 * Cancel button of the error prompt: closes the dialog, then finishes the entry activity reached
 * through the prompt's ConnectivityCheck.
 */
package com.zalnero.form.enter;

import android.content.DialogInterface;

final class ErrorExitListener implements DialogInterface.OnClickListener {
	final ErrorPromptDialog prompt;

	ErrorExitListener(final ErrorPromptDialog errorPromptDialog) {
		prompt = errorPromptDialog;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
		prompt.checker.activity.finish();
	}
}
