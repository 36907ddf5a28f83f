/*
 * Reloads the client list when a route is chosen. It maps the spinner position to a route code and
 * stores it. It then loads the clients of the last selected zone and that route, rebuilds the
 * shared client lookup table and gives the autocomplete a new adapter. With no clients, or on any
 * failure, the autocomplete gets the single blank placeholder entry instead.
 */
package com.zalnero.form.Collections;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.zalnero.form.Classes.ConfigRecord;
import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.Iterator;
import java.util.Vector;

final class RouteSelectedListener implements AdapterView.OnItemSelectedListener {
	
  final CollectionSelector owner;
	
  private final AutoCompleteTextView clientsautotext;

   RouteSelectedListener(CollectionSelector owner,
		AutoCompleteTextView clientsautotext
		){
	  this.owner = owner;
	  this.clientsautotext = clientsautotext;
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
    	try {
	        String RouteSelected = parent.getItemAtPosition(position).toString();
	        
	        // ArrayAdapter item ids equal positions, so pos indexes the routes table directly;
	        // position 1 gives the second route's code.
	        int pos = (int)parent.getItemIdAtPosition(position);
	
	        int RouteID = owner.routes.codeAt(pos);
	        
	        owner.selectedRouteId = RouteID;
	        owner.clientList.clear();
	        // Uses the zone id stored by the zone listener, which is -1 if that zone had no
	        // routes.
	        owner.clientList = ServerApi.loadClients(owner.dataService, owner.selectedZoneId, RouteID);
	        
	        Vector namelist = new Vector();
	        Vector codelist = new Vector();
	        Iterator name_it = owner.clientList.iterator();
	        while (name_it.hasNext()) {
	        	ConfigRecord r = (ConfigRecord)name_it.next(); 
	            namelist.addElement(r.getName());
	            codelist.addElement(r.getClientId());            	
	        }
	        
	        // Parallel arrays keep each name at the same index as its client code.
	        String[] nameArray = new String[namelist.size()];
	        namelist.copyInto(nameArray);
	        Integer[] codeArray = new Integer[codelist.size()];
	        codelist.copyInto(codeArray);
	        owner.clients = new LookupTable();
	        owner.clients.setNames(nameArray);
	        owner.clients.setCodes(codeArray);
	        
	        if (owner.clients.getNames().length > 0) {	                
	                // Uses the app's dropdown layout, unlike the default adapter set at startup.
	                ArrayAdapter<String> clclientsadapter = new ArrayAdapter<String>(owner, R.layout.ddautocomplete, R.id.ddItem,  owner.clients.getNames());
	                clientsautotext.setAdapter(clclientsadapter);
	       } 
	       else 
	       {                    
	              clientsautotext.setAdapter(new ArrayAdapter<String>(owner, R.layout.ddautocomplete, R.id.ddItem, owner.emptyItems));
	              Toast.makeText(parent.getContext(), "No se poseen clientes", Toast.LENGTH_SHORT).show();
	       }
	 	} catch (Exception e) {
		   // Any exception leaves only the blank placeholder in the autocomplete.
		   clientsautotext.setAdapter(new ArrayAdapter<String>(owner, R.layout.ddautocomplete, R.id.ddItem, owner.emptyItems));
		       
		} 
	 }	    

     @Override
     public void onNothingSelected(AdapterView parent) {
   // Do nothing.
    }
 }
