/*
 * Lets the user pick a zone, a route and a client before going on with a sale. onCreate loads the
 * server settings, opens SfmaDatabaseHelper, fills the zone spinner from ServerApi.loadZones and
 * wires the listeners. Each listener is given this activity, whose package-level fields hold the
 * lookup tables and the selection values. The zone listener also gets the route spinner and the
 * client field, and the route listener gets the client field.
 */
package com.zalnero.form.Sales;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.List;

public class SalesSelector extends Activity {
    LookupTable zoneSource, routeSource, clientSource; 
    List items;
    /**
     * The -1 ids, the "0" texts and the "-1" credit limit are the values before any choice is
     * made.
     */
    int
        selectedClientId = -1,
        selectedZoneId = -1,
        selectedRouteId = -1;
    String
        latitude = "0",
        longitude = "0",
        geoOrderFlag = "0",
        creditLimit = "-1";
    String[] emptyItems = { "" };
    SfmaDatabaseHelper connection = null;
    
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // The device id, server host and work mode are loaded before any server call in this
        // method.
        ServerApi.fetchDeviceId(this);
        ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
        ServerApi.workMode = ServerApi.getWorkPhoneData(this);
        connection = new SfmaDatabaseHelper(this);
		try {
			boolean iscustomtitulo = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.lysaleselector);
			if (iscustomtitulo) {
				this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
			}
		} catch (Exception er) {
		
		}
		ImageButton backbttn = (ImageButton) findViewById(R.id.buttonback);
        backbttn.setOnClickListener(new CloseSelectorListener(this));
        try {
            
        	Spinner zones = (Spinner) findViewById(R.id.listazonasdd);
			Spinner routes = (Spinner) findViewById(R.id.listarutasdd);
			AutoCompleteTextView clientes = (AutoCompleteTextView) findViewById(R.id.clientesautocomplete);

            zoneSource  = ServerApi.loadZones(connection);
            // A first code of -1 means no connection; finish() only requests closing, so the
            // adapter and listeners below are still set on this activity.
            if (zoneSource.codeAt(0) == -1){
            	Toast.makeText(getApplicationContext(), 
            		  "No se posee conexión", 
            		  Toast.LENGTH_SHORT).show();
            	this.finish();
            }
            // The spinner lists zone names in the order getNames() returns them, so item positions
            // follow that array.
            ArrayAdapter<CharSequence> zoneAdapter = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item,zoneSource.getNames());
            zones.setAdapter(zoneAdapter);
            
            zones.setOnItemSelectedListener(new ZoneSelectedListener(this, routes, clientes));            
            routes.setOnItemSelectedListener(new RouteSelectedListener(this, clientes));
            clientes.setOnItemClickListener(new ClientClickListener(this));
            
            Button aceptar = (Button)findViewById(R.id.aceptarbutton);
            aceptar.setOnClickListener(new ContinueSalesListener(this));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), 
          		  "Pedidos no configurado", 
          		  Toast.LENGTH_SHORT).show();
            this.finish();
        }
        
    }
}
