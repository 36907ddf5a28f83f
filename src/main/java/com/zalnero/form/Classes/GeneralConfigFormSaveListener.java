/*
 * Save handler for the form settings screen. It receives the two photo-option radio buttons at
 * construction, stores the choice through ServerApi.savePicOption and then finishes the activity.
 */
package com.zalnero.form.Classes;

import android.view.View;
import android.widget.RadioButton;

import com.zalnero.form.GPS.ServerApi;

final class GeneralConfigFormSaveListener implements View.OnClickListener {
	final GeneralConfigForm activity;
	private final RadioButton photoOptionEnabled;
	private final RadioButton photoOptionDisabled;

	GeneralConfigFormSaveListener(GeneralConfigForm GeneralConfigForm,
			RadioButton photoOptionEnabled,
			RadioButton photoOptionDisabled) {
		this.activity = GeneralConfigForm;
		this.photoOptionEnabled = photoOptionEnabled;
		this.photoOptionDisabled = photoOptionDisabled;
	}

	// Saves the photo option ("1" when enabled, otherwise "0") and closes the screen
	@Override
	public final void onClick(View v) {

		// Only the enabled button is read here: if it is unchecked, "0" is stored.
		if (this.photoOptionEnabled.isChecked()) {
			ServerApi.savePicOption(this.activity, "1");
		}else {
			ServerApi.savePicOption(this.activity, "0");
		}
	
		// The screen closes only after the save call has returned.
		this.activity.finish();

	}
}
