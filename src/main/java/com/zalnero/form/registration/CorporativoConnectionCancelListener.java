/*
 * Cancelar button of the connection-error dialog from CorporativoConnectionErrorRunnable; it
 * reaches the registration activity through dialogTask.registerTask.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class CorporativoConnectionCancelListener implements
		DialogInterface.OnClickListener {
	final CorporativoConnectionErrorRunnable dialogTask;

	CorporativoConnectionCancelListener(CorporativoConnectionErrorRunnable dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

		dialog.cancel();
		// The dialog is cancelled first, then the activity is finished, which leaves registration.
		dialogTask.registerTask.activity.finish();

	}
}
