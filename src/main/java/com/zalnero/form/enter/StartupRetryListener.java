/*
 * OK button of the offline startup dialog: closes it and runs recheckConnectivity, which
 * re-authenticates the saved device id.
 */
package com.zalnero.form.enter;

import android.content.DialogInterface;

final class StartupRetryListener implements DialogInterface.OnClickListener {
	final OfflineStartupDialog dialog;

	StartupRetryListener(final OfflineStartupDialog offlineStartupDialog) {
		dialog = offlineStartupDialog;
	}

	public final void onClick(final DialogInterface innerDialog, final int id) {
		innerDialog.cancel();
		dialog.activity.recheckConnectivity();
	}
}
