/*
 * Main menu screen. It applies the custom title when the window allows it, closes through the back
 * button's MenuCloseListener, and routes four image buttons through one shared
 * MenuNavigationListener. Any failure while setting the title or layout is swallowed.
 */
package com.zalnero.form.forms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.zalnero.form.R;

public class MenuForm extends Activity {
	/** Called when the activity is first created. */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			boolean hasTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.lyformenu);
			if ( hasTitle ) {
			    getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle );
			}
		} catch(Exception ex) {}

		ImageButton menuimg = (ImageButton) findViewById(R.id.buttonback);
		menuimg.setOnClickListener(new MenuCloseListener(this));

		((ImageButton) findViewById(R.id.menuformcapturardatos))
				.setOnClickListener(menuClickListener);

		((ImageButton) findViewById(R.id.menuformadmin))
				.setOnClickListener(menuClickListener);

		((ImageButton) findViewById(R.id.menuformformenuso))
				.setOnClickListener(menuClickListener);

		((ImageButton) findViewById(R.id.menuformsincronizar))
				.setOnClickListener(menuClickListener);
	}

	/**
	 * Initialized with the other field initializers, before onCreate runs, even though it is
	 * declared after it. One listener instance serves all four buttons.
	 */
	private View.OnClickListener menuClickListener = new MenuNavigationListener(this);
}
