package com.zalnero.form.registration;

import android.content.DialogInterface;

final class ConnectionErrorRetryListener implements
		DialogInterface.OnClickListener {
	final ConnectionErrorRunnable dialogTask;

	ConnectionErrorRetryListener(ConnectionErrorRunnable dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

			dialog.cancel();
			dialogTask.registerTask.activity.acceptButton.performClick();

	}
}
