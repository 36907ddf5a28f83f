/*
 * Retry button of the registration connection-error dialog. It closes the dialog and clicks
 * RegPersonal's accept button again, rerunning validation and the request from the current field
 * values.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PersonalConnectionRetryListener implements
		DialogInterface.OnClickListener {
	final PersonalConnectionErrorRunnable dialogTask;

	PersonalConnectionRetryListener(PersonalConnectionErrorRunnable dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

		dialog.cancel();
		dialogTask.registerTask.activity.acceptButton.performClick();

	}
}
