/*
 * OK button of the offline retry dialog: closes it and runs recheckConnectivity, which
 * authenticates the saved id again rather than fetching a work server.
 */
package com.zalnero.form.enter;

import android.content.DialogInterface;

final class OfflineRetryListener implements DialogInterface.OnClickListener {
	final OfflineRetryDialog dialog;

	OfflineRetryListener(final OfflineRetryDialog offlineRetryDialog) {
		dialog = offlineRetryDialog;
	}

	public final void onClick(final DialogInterface innerDialog, final int id) {
		innerDialog.cancel();
		dialog.recheck.activity.recheckConnectivity();
	}
}
