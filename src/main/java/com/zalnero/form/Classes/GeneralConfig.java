/*
 * Settings menu with six buttons (GPS, form, payments, orders, schedule and printer) that all go
 * to one GeneralConfigNavListener. The back button is handled by GeneralConfigCloseListener.
 * Unlike the statistics menu, every button is enabled with no server status check.
 */
package com.zalnero.form.Classes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.zalnero.form.R;

public class GeneralConfig extends Activity {
	
	private View.OnClickListener clickListener = new GeneralConfigNavListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The custom title must be requested before setContentView; if anything here throws it is
        // ignored and the title layout is skipped.
        try {
            boolean useTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
           
            setContentView(R.layout.lyconfigeneral);

            if (useTitle) {
              getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
            }
          } catch (Exception e) {
        
          }
          
          ImageButton closeListener =  (ImageButton) findViewById(R.id.buttonback);
          closeListener.setOnClickListener( new GeneralConfigCloseListener(this));
          	
          ((ImageButton) findViewById(R.id.generalconfgps)).setOnClickListener(clickListener);
          ((ImageButton) findViewById(R.id.generalconform)).setOnClickListener(clickListener);
          ((ImageButton) findViewById(R.id.generalconfcobros)).setOnClickListener(clickListener);          
          ((ImageButton) findViewById(R.id.generalconfpedidos)).setOnClickListener(clickListener);
          ((ImageButton) findViewById(R.id.generalconfhorario)).setOnClickListener(clickListener);
          ((ImageButton) findViewById(R.id.generalconfimpresora)).setOnClickListener(clickListener);
    }
}
