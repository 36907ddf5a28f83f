/*
 * Settings screen for the form photo option. It shows a yes/no radio pair preset from
 * ServerApi.getPicOption and gives both radios to GeneralConfigFormSaveListener on the save
 * button. The listener holds the same radio objects, so the presets made after it is attached
 * appear in what it holds.
 */
package com.zalnero.form.Classes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class GeneralConfigForm extends Activity{
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
          boolean useTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
         
          setContentView(R.layout.lyconfigform);

          if (useTitle) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
          }
        } catch (Exception e) {
      
        }
        
        ImageButton closeListener =  (ImageButton) findViewById(R.id.buttonback);
        closeListener.setOnClickListener( new GeneralConfigFormCloseListener(this));
        
    	RadioButton flagdescon = (RadioButton) findViewById(R.id.confgFormCapturaChkSi);
    	RadioButton flagdesacon = (RadioButton) findViewById(R.id.confgFormCapturaChkNo);
    	
    	Button registrarbutton = (Button) findViewById(R.id.confgformguardarbtn);
    	registrarbutton.setOnClickListener(new GeneralConfigFormSaveListener(this, flagdescon, flagdesacon));
    	
    	
    	final String flagPhotos = ServerApi.getPicOption(this);
    	
    	// Only the exact string "1" selects yes; any other stored value, such as "0" or "", checks
    	// confgFormCapturaChkNo. Both radios are set explicitly so exactly one ends up checked.
    	if (flagPhotos.equals("1"))
    	{
    	  	flagdescon.setChecked(true);
    	  	flagdesacon.setChecked(false);
    	} 
    	else
    	{
    	   	flagdescon.setChecked(false);
    	  	flagdesacon.setChecked(true);
    	}
    	
    	
    }
	
}
