/*
 * Dialog button handler for RegCorporativo that cancels the dialog it was clicked in and does
 * nothing else.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class CorporativoDismissListener implements
		DialogInterface.OnClickListener {
	final RegCorporativo activity;

	CorporativoDismissListener(RegCorporativo activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
