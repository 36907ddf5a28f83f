/*
 * Click handler that closes the general settings menu by finishing the activity it was built with.
 */
package com.zalnero.form.Classes;

import android.view.View;

final class GeneralConfigCloseListener implements View.OnClickListener {
	final GeneralConfig activity;

	GeneralConfigCloseListener(GeneralConfig GeneralConfig) {
		this.activity = GeneralConfig;
	}

	@Override
	public final void onClick(View v) {

		this.activity.finish();

	}
}
