/*
 * Compound view that inflates lyscancontrol into itself, exposing its text field as the scanned
 * code and routing the view's click listener to its button.
 */
package com.zalnero.form.forms;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnero.form.R;

public final class ScanControl extends LinearLayout {
	private EditText scanCode;
	private Button scanButton;
	
	public ScanControl(Activity context) {
		super(context.getApplicationContext());
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.lyscancontrol, this, true);
		
		scanCode = (EditText) findViewById(R.id.scan_code);
		scanButton = (Button) findViewById(R.id.scan_button);
	}
	
	public final String getCode() {
		return scanCode.getText().toString();
	}
	
	public final void setCode(String s) {
		scanCode.setText(s);
	}
	
	/**
	 * Only the button receives the listener, so clicks on the rest of the control do not reach it.
	 */
	public final void setOnClickListener(View.OnClickListener l) {
		scanButton.setOnClickListener(l);
	}
}
