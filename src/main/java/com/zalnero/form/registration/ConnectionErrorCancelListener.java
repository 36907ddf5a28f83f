package com.zalnero.form.registration;

import android.content.DialogInterface;

final class ConnectionErrorCancelListener implements
		DialogInterface.OnClickListener {
	final ConnectionErrorRunnable dialogTask;

	ConnectionErrorCancelListener(ConnectionErrorRunnable dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

		dialog.cancel();
		dialogTask.registerTask.activity.finish();

	}
}
