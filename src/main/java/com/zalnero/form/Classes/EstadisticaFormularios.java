/*
 * Forms statistics screen that reuses the same date-range layout as the payments screen. onCreate
 * installs the custom title and wires the back button to FormulariosCloseListener. It fetches the
 * device id and keeps the two date pickers, the result text and the query button in package
 * fields. The query button gets a FormulariosDateSearchListener built with this activity.
 */
package com.zalnero.form.Classes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class EstadisticaFormularios extends Activity{
		
	TextView resultText;
	
	DatePicker fromDatePicker;
	DatePicker toDatePicker;
	
	Button consultarButton;

		    @Override
		    public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        // The custom title must be requested before setContentView; failures here are
		        // ignored and the title layout is skipped.
		        try {
		          boolean useTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		         
		          setContentView(R.layout.lyselectestadisticas);

		          if (useTitle) {
		            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
		          }
		        } catch (Exception e) {
		      
		        }
		        
                ImageButton closeListener =  (ImageButton) findViewById(R.id.buttonback);
                closeListener.setOnClickListener(new FormulariosCloseListener(this));
                                          		        
     		    // Only the device id is fetched; unlike EstadisticaCobros, ServerApi.serverHost is
     		    // left at whatever value it already holds.
     		    ServerApi.fetchDeviceId(this);
                
                fromDatePicker = (DatePicker) findViewById(R.id.datepickerdesde);
                toDatePicker = (DatePicker) findViewById(R.id.datepickerhasta);
                
                resultText = (TextView) findViewById(R.id.textoresultestadistica);
                
                consultarButton = (Button) findViewById(R.id.resultconsultar);
                consultarButton.setOnClickListener( new FormulariosDateSearchListener(this) );
		        
		    }
		    		    
}
