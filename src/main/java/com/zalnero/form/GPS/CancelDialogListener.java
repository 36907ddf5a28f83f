/*
 * Handles the negative button of the GPS-disabled alert by cancelling that alert, without opening
 * location settings.
 */
package com.zalnero.form.GPS;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	GpsDisabledDialogRunnable parent;
	CancelDialogListener(GpsDisabledDialogRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();	
	}
}
