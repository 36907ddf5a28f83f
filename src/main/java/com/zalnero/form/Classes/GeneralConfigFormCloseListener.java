/*
 * Click handler that closes the form settings screen by finishing the activity it was built with.
 */
package com.zalnero.form.Classes;

import android.view.View;

final class GeneralConfigFormCloseListener implements View.OnClickListener {
	final GeneralConfigForm activity;

	GeneralConfigFormCloseListener(GeneralConfigForm GeneralConfigForm) {
		this.activity = GeneralConfigForm;
	}

	@Override
	public final void onClick(View v) {

		this.activity.finish();

	}
}
