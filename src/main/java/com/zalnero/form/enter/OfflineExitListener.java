/*
 * Cancel button of the offline retry dialog: closes it and finishes the entry activity reached
 * through the ConnectivityRecheck.
 */
package com.zalnero.form.enter;

import android.content.DialogInterface;

final class OfflineExitListener implements DialogInterface.OnClickListener {
	final OfflineRetryDialog dialog;

	OfflineExitListener(final OfflineRetryDialog offlineRetryDialog) {
		dialog = offlineRetryDialog;
	}

	public final void onClick(final DialogInterface innerDialog, final int id) {
		innerDialog.cancel();
		dialog.recheck.activity.finish();
	}
}
