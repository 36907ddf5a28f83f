/*
 * Settings screen that shows the stored server URL in an editable field and routes the save and
 * change-password buttons through one shared listener. The back button goes to
 * SettingsCloseListener. Layout errors in the try are swallowed, and the view lookups after it
 * still run.
 */
package com.zalnero.form.GPS;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zalnero.form.R;

public class Settings extends Activity {
	EditText urlEditText;

	Dialog dialog;
	/**
	 * Built as a field initializer with this activity, before onCreate runs.
	 */
	View.OnClickListener buttonClickListener = new SettingsButtonListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.lysettings);
			if (customTitle) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.lytittle);
			}
		} catch (Exception e) {
		}

		((ImageButton) findViewById(R.id.buttonback))
				.setOnClickListener(new SettingsCloseListener(this));

		urlEditText = (EditText) findViewById(R.id.urlservertxt);
		// The field is filled from ServerApi's stored value each time the activity is created.
		String txt = ServerApi.getStoredServerUrl(this);
		urlEditText.setText(txt);

		((Button) findViewById(R.id.guardarconfigbtn))
				.setOnClickListener(buttonClickListener);
		((Button) findViewById(R.id.settingscambiarpassword))
				.setOnClickListener(buttonClickListener);

	}

}
