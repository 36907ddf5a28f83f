/*
 * Registration selector with four image buttons that share one SelectorClickListener. It copies
 * the "server" extra into ServerApi.serverBaseUrl on create and on every resume, and empties it on
 * pause.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class RegSelector extends Activity {

	private View.OnClickListener clickListener = new SelectorClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyregselect);
		
		ImageButton button = (ImageButton) findViewById(R.id.regselPersonal);
		button.setOnClickListener(clickListener);
		button = (ImageButton) findViewById(R.id.regselCorporativo);
		button.setOnClickListener(clickListener);
		button = (ImageButton) findViewById(R.id.regselCambio);
		button.setOnClickListener(clickListener);
		button = (ImageButton) findViewById(R.id.regselHelp);
		button.setOnClickListener(clickListener);
		
		ServerApi.serverBaseUrl = this.getIntent().getExtras().getString("server");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Needed because onPause clears the static URL; without this, coming back to the screen
		// would pass an empty server to the next one.
		ServerApi.serverBaseUrl = this.getIntent().getExtras().getString("server");
	}

	@Override
	protected void onPause() {
		super.onPause();
		ServerApi.serverBaseUrl = "";
	}
	
}
