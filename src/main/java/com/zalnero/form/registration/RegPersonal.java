/*
 * Personal registration screen. It shows the lypersonal layout, binds both buttons to one
 * PersonalClickListener, and copies the "server" extra into ServerApi.serverBaseUrl.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class RegPersonal extends Activity {

	/**
	 * progressDialog, dialogBuilder and requestUrl are set by PersonalClickListener and read by
	 * PersonalRegisterTask on its own thread.
	 */
	ProgressDialog progressDialog;
	AlertDialog.Builder dialogBuilder;
	
	/**
	 * Kept as a field so the retry dialog can replay a click on it.
	 */
	Button acceptButton;

	String requestUrl;

	private View.OnClickListener clickListener = new PersonalClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lypersonal);
		
		acceptButton = (Button) findViewById(R.id.UPerAcepto);
		acceptButton.setOnClickListener(clickListener);
		Button dismissButton = (Button) findViewById(R.id.UPerNoAcepto);
		dismissButton.setOnClickListener(clickListener);
		
		// Requires the screen to be started with extras; getExtras() returning null would throw
		// here.
		ServerApi.serverBaseUrl = this.getIntent().getExtras().getString("server");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
