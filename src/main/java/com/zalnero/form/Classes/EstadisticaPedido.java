/*
 * Orders statistics screen that uses the shared date-range layout. onCreate installs the custom
 * title and wires the back button to PedidoCloseListener, then fetches the device id. It keeps the
 * date pickers in package fields and sends the query button to a PedidoOpenOrdersListener built
 * with this activity.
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

public class EstadisticaPedido extends Activity {

	private TextView resultText;
	
	DatePicker fromDatePicker;
	DatePicker toDatePicker;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
          boolean useTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
         
          setContentView(R.layout.lyselectestadisticas);

          if (useTitle) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
          }
        } catch (Exception e) {
      
        }
        
        ImageButton closeListener =  (ImageButton) findViewById(R.id.buttonback);
        closeListener.setOnClickListener(new PedidoCloseListener(this));
                
		ServerApi.fetchDeviceId(this);

		fromDatePicker = (DatePicker) findViewById(R.id.datepickerdesde);
        toDatePicker = (DatePicker) findViewById(R.id.datepickerhasta);
        // Blocking descendant focus stops the pickers' inner edit fields from taking focus, so
        // dates cannot be typed in directly.
        fromDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        toDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        
        resultText = (TextView) findViewById(R.id.textoresultestadistica);
        
        // Unlike the other statistics screens, the button is held only in a local variable.
        Button buscarButton = (Button) findViewById(R.id.resultconsultar);
        buscarButton.setOnClickListener( new PedidoOpenOrdersListener(this) );

    }
    
}
