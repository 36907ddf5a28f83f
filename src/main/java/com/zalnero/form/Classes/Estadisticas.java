/*
 * Statistics menu whose section buttons depend on ServerApi.getStatusSuccess(). With status 1 only
 * the forms button gets the shared listener, and the payments and orders buttons show forbidden
 * images. With status 3 all three buttons share that listener. With any other value none of the
 * three is wired, and the back button is wired in every case.
 */
package com.zalnero.form.Classes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class Estadisticas extends Activity {
	
	/**
	 * One EstadisticasNavListener, created by the field initializer before onCreate runs, is
	 * shared by every section button enabled below.
	 */
	private View.OnClickListener clickListener = new EstadisticasNavListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
            boolean useTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
           
            setContentView(R.layout.lyestadistic);

            if (useTitle) {
              getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
            }
          } catch (Exception e) {
        
          }
          
          ImageButton closeListener =  (ImageButton) findViewById(R.id.buttonback);
          closeListener.setOnClickListener( new EstadisticasCloseListener(this));
          	
     		// For status 1 the payments and orders buttons only change their images and are given
     		// no click listener here.
     		if(ServerApi.getStatusSuccess() == 1)
    		{
    			((ImageButton) findViewById(R.id.estadisticasform)).setOnClickListener(clickListener);
    			((ImageButton) findViewById(R.id.estadisticascobros)).setImageResource(R.drawable.forbiddencobros);
    			((ImageButton) findViewById(R.id.estadisticaspedidos)).setImageResource(R.drawable.forbiddenpedidos);	
    		}
    		else if(ServerApi.getStatusSuccess() == 3)
    		{
       			((ImageButton) findViewById(R.id.estadisticasform)).setOnClickListener(clickListener);
       			((ImageButton) findViewById(R.id.estadisticascobros)).setOnClickListener(clickListener);
      			((ImageButton) findViewById(R.id.estadisticaspedidos)).setOnClickListener(clickListener);	
    		}
    }
    
}
