/*
 * Cancel button of the registration connection-error dialog. It closes the dialog and finishes
 * RegPersonal through the stored PersonalRegisterTask.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PersonalConnectionCancelListener implements
		DialogInterface.OnClickListener {
	final PersonalConnectionErrorRunnable dialogTask;

	PersonalConnectionCancelListener(PersonalConnectionErrorRunnable dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

		dialog.cancel();
		dialogTask.registerTask.activity.finish();

	}
}
