/*
 * Cancel button of the offline startup dialog: closes it and finishes the entry activity.
 */
package com.zalnero.form.enter;

import android.content.DialogInterface;

final class StartupExitListener implements DialogInterface.OnClickListener {
	final OfflineStartupDialog dialog;

	StartupExitListener(final OfflineStartupDialog offlineStartupDialog) {
		dialog = offlineStartupDialog;
	}

	public final void onClick(final DialogInterface innerDialog, final int id) {
		innerDialog.cancel();
		dialog.activity.finish();
	}
}
