/*
 * Runs the collections search screen. It loads the zones, the routes of the first zone and the
 * clients of that zone and route, and fills two spinners and an autocomplete field with them. The
 * zone, route and client listeners replace the lookup tables held here as the user changes
 * selections. The consult button lists the chosen client's documents into the table. Lookup tables
 * keep names and codes in parallel arrays, so a name's index is also its code's index.
 */
package com.zalnero.form.Collections;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import com.zalnero.form.Classes.ConfigRecord;
import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CollectionSelector extends Activity {
	
	/**
	 * Shared lookup tables: listeners replace them wholesale rather than editing them, and
	 * documents stays null until the first consult.
	 */
	LookupTable zones;
	LookupTable routes;
	LookupTable clients;
	LookupTable documents;

	/**
	 * -1 means no client picked; the consult button needs a value above 0 and resets it to 0 after
	 * each consult.
	 */
	int selectedClientId = -1;
	/**
	 * Only the zone listener sets the zone id, and the route listener reads it, so a route change
	 * loads clients for the last zone chosen there.
	 */
	int selectedZoneId = -1;
	int selectedRouteId = -1;
	
	List clientList;
	
	/**
	 * Single blank entry used as placeholder adapter data when a zone has no routes or a route has
	 * no clients.
	 */
	String[] emptyItems = new String[] {""};
	
	SfmaDatabaseHelper dataService = null;
	
	   @Override
	   public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	             
	        // Device id, server host and work mode go into static ServerApi state, which later
	        // requests read.
	        ServerApi.fetchDeviceId(this);
	        
	        ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
	        ServerApi.workMode = ServerApi.getWorkPhoneData(this);
	        
	    	dataService = new SfmaDatabaseHelper(this);
	        
	        try {
		        // A custom title must be requested before setContentView, and it is applied only
		        // if the request succeeded.
		        boolean useTitle = this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		        setContentView(R.layout.lycollectionselector);
		        if (useTitle) {
		        	 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
		        }
	        }catch(Exception ex){}
	        
	        ImageButton backBtn = (ImageButton)findViewById(R.id.buttonback);
	        backBtn.setOnClickListener(new BackButtonListener(this));
	          
	        try {
	            Spinner zonesspinner = (Spinner)findViewById(R.id.listazonasdd);
	            Spinner routesspinner = (Spinner)findViewById(R.id.listarutasdd);
	            AutoCompleteTextView clientsautotext = (AutoCompleteTextView)findViewById(R.id.clientesautocomplete);
	            
	            zones = ServerApi.loadZones(dataService);
	          	 
	            // A first zone code of -1 is treated as no connection.
	            if (zones.codeAt(0)== -1) {
		            	Toast.makeText(getApplicationContext(), "No se posee conexión", Toast.LENGTH_SHORT).show();	            	
		            	finish();
	            }
	            
	            //Cargamos los clientes de la ruta y zona seleccionadas
	            routes = ServerApi.loadRoutes(dataService, zones.codeAt(0));
	            clientList = ServerApi.loadClients(dataService, zones.codeAt(0), routes.codeAt(0));
	            
	            //Hay que pasar la lista de clientes a la lookup table de clientes
	            Vector namelist = new Vector();
	            Vector codelist = new Vector();
	            Iterator name_it = clientList.iterator();
	            while (name_it.hasNext()) {
	            	ConfigRecord r = (ConfigRecord)name_it.next(); 
	                namelist.addElement(r.getName());
	                codelist.addElement(r.getClientId());            	
	            }
	            
	            String[] nameArray = new String[namelist.size()];
	            namelist.copyInto(nameArray);
	            Integer[] codeArray = new Integer[codelist.size()];
	            codelist.copyInto(codeArray);
	            clients = new LookupTable();
	            clients.setNames(nameArray);
	            clients.setCodes(codeArray);
	            
	            //Cargamos las zonas por default
	            ArrayAdapter<String> zones_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,  zones.getNames());
	            zonesspinner.setAdapter(zones_adapter);
	            zonesspinner.setOnItemSelectedListener( new ZoneSelectedListener(this,routesspinner,clientsautotext));
	              
	            //Cargamos las rutas x default
	            ArrayAdapter<String> routes_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,  routes.getNames());
	            routesspinner.setAdapter(routes_adapter);
	            
	            routesspinner.setOnItemSelectedListener(new RouteSelectedListener(this,clientsautotext));
	
	            //Cargamos los clientes por default
	            ArrayAdapter<String> clients_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, clients.getNames());
	            clientsautotext.setAdapter(clients_adapter);
	            clientsautotext.setOnItemClickListener(new ClientItemClickListener(this));
	      
	            
	            //Preparo la lista de cobros
	            TableLayout tablacobros = (TableLayout)findViewById(R.id.tablacobros);
	            tablacobros.removeAllViews();
	            
	            Button consultarButton = (Button)findViewById(R.id.consultarbutton);
	            consultarButton.setOnClickListener(new ConsultButtonListener(this,tablacobros));
	               
	        } catch(Exception ex) {
	        	Toast.makeText(getApplicationContext(), "Cobros no configurado", Toast.LENGTH_SHORT).show();	            	
	        	finish();
	        }
	    }
}
