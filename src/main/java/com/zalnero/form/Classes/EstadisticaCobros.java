/*
 * Payments statistics screen where the user picks a from-date and a to-date and runs a query.
 * onCreate sets up the custom-titled layout and wires the back button. It then loads the stored
 * server address into the shared ServerApi.serverHost and fetches the device id. Finally it keeps
 * the two date pickers, the result text and the query button in package fields, and hands the
 * activity itself to CobrosDateSearchListener.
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

public class EstadisticaCobros extends Activity{
		
	TextView resultText;
	
	DatePicker fromDatePicker;
	DatePicker toDatePicker;
	
	Button consultarButton;

		    @Override
		    public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        // Android requires requestWindowFeature before setContentView; any exception in
		        // this block is swallowed, and the title layout is applied only when the request
		        // returned true.
		        try {
		          boolean useTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		         
		          setContentView(R.layout.lyselectestadisticas);

		          if (useTitle) {
		            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
		          }
		        } catch (Exception e) {
		      
		        }
		        
                ImageButton closeListener =  (ImageButton) findViewById(R.id.buttonback);
                closeListener.setOnClickListener(new CobrosCloseListener(this));
                
                // Overwrites the static ServerApi.serverHost from the stored URL each time this
                // screen is created.
                ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
                ServerApi.fetchDeviceId(this);
                
                fromDatePicker = (DatePicker) findViewById(R.id.datepickerdesde);
                toDatePicker = (DatePicker) findViewById(R.id.datepickerhasta);
                
                resultText = (TextView) findViewById(R.id.textoresultestadistica);
                
                consultarButton = (Button) findViewById(R.id.resultconsultar);
                consultarButton.setOnClickListener( new CobrosDateSearchListener(this) );
		        
		    }
		    		    
}
