/*
 * Reintentar button of the connection-error dialog: it closes the dialog and taps the activity's
 * acceptButton in code.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class CorporativoConnectionRetryListener implements
		DialogInterface.OnClickListener {
	final CorporativoConnectionErrorRunnable dialogTask;

	CorporativoConnectionRetryListener(CorporativoConnectionErrorRunnable dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

			dialog.cancel();
			// performClick runs acceptButton's own click listener at once, so registration starts
			// again the same way a user tap would start it.
			dialogTask.registerTask.activity.acceptButton.performClick();

	}
}
