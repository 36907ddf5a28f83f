package com.zalnero.form.registration;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private final PhoneChangeThirdConnectionDialog activity;

	ExitDialogListener(PhoneChangeThirdConnectionDialog passedActivity) {
		this.activity = passedActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		activity.owner.finish();

	}
}
