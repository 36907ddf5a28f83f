/*
 * OK button handler for RegPersonal alert dialogs; it only cancels the dialog and never reads the
 * stored activity.
 */
package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PersonalDismissListener implements DialogInterface.OnClickListener {
	final RegPersonal activity;

	PersonalDismissListener(RegPersonal activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}
}
