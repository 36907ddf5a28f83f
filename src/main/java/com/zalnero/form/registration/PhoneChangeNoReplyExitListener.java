package com.zalnero.form.registration;

import android.content.DialogInterface;

final class PhoneChangeNoReplyExitListener implements DialogInterface.OnClickListener {
	private final PhoneChangeNoReplyDialog activity;

	PhoneChangeNoReplyExitListener(PhoneChangeNoReplyDialog passedActivity) {
		this.activity = passedActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		activity.owner.finish();

	}
}
