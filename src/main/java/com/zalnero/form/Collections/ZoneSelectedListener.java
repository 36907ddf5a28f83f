/*
 * Refreshes routes and clients when a zone is chosen. It maps the position to a zone code, stores
 * it for the route listener and loads that zone's routes into the route spinner. It then loads the
 * clients of the first route into the shared client table and the autocomplete. A zone without
 * routes shows a message, blanks both lists and sets the stored zone id back to -1.
 */
package com.zalnero.form.Collections;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalnero.form.Classes.ConfigRecord;
import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.Iterator;
import java.util.Vector;

final class ZoneSelectedListener implements AdapterView.OnItemSelectedListener {
	
  final CollectionSelector owner;
	 
private final Spinner routesspinner;
private final AutoCompleteTextView clientsautotext;

ZoneSelectedListener(CollectionSelector owner,
		Spinner routesspinner,
		AutoCompleteTextView clientsautotext){
      this.owner = owner;
      this.routesspinner = routesspinner;
      this.clientsautotext = clientsautotext;
}
  
@Override
public void onItemSelected(AdapterView parent, View v, int position, long id) 
{
  try {
      // Item id equals position for ArrayAdapter, so pos indexes the zones table.
      int pos = (int)parent.getItemIdAtPosition(position);

      int ZoneID = owner.zones.codeAt(pos);

      owner.selectedZoneId = ZoneID;

      // Replaces the shared routes table, which the route listener later indexes by spinner
      // position.
      owner.routes = ServerApi.loadRoutes(owner.dataService, ZoneID);
      if (owner.routes.getNames().length > 0) {

          ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner, android.R.layout.simple_spinner_item,  owner.routes.getNames());
          routesspinner.setAdapter(adapter);

          owner.clientList.clear();                  
          // Clients start from the first route, matching the route spinner's first item.
          owner.clientList = ServerApi.loadClients(owner.dataService, ZoneID, owner.routes.codeAt(0));
          
          Vector namelist = new Vector();
          Vector codelist = new Vector();
          Iterator name_it = owner.clientList.iterator();
          while (name_it.hasNext()) {
          	ConfigRecord r = (ConfigRecord)name_it.next(); 
              namelist.addElement(r.getName());
              codelist.addElement(r.getClientId());            	
          }
          
          // Names and codes are copied into parallel arrays so codeOf can map a chosen name to its
          // client id.
          String[] nameArray = new String[namelist.size()];
          namelist.copyInto(nameArray);
          Integer[] codeArray = new Integer[codelist.size()];
          codelist.copyInto(codeArray);
          owner.clients = new LookupTable();
          owner.clients.setNames(nameArray);
          owner.clients.setCodes(codeArray);
          
          if (owner.clients.getNames().length > 0) {
            ArrayAdapter<String> clclientsadapter = new ArrayAdapter<String>(owner, android.R.layout.simple_dropdown_item_1line, owner.clients.getNames());
                        
            clientsautotext.setAdapter(clclientsadapter);
          } else clientsautotext.setAdapter(new ArrayAdapter<String>(owner, R.layout.ddautocomplete, R.id.ddItem, owner.emptyItems));
      }
      else 
      {
          Toast.makeText(parent.getContext(), "No se poseen rutas", Toast.LENGTH_SHORT).show();

          // Blank entries give both widgets something to show while no routes exist.
          routesspinner.setAdapter(new ArrayAdapter<String>(owner, android.R.layout.simple_dropdown_item_1line, owner.emptyItems));
          clientsautotext.setAdapter(new ArrayAdapter<String>(owner, R.layout.ddautocomplete, R.id.ddItem, owner.emptyItems));

          // -1 marks that the chosen zone has no routes.
          owner.selectedZoneId = -1;
      }
	} catch (Exception e) {
	} 
   }	    

@Override
public void onNothingSelected(AdapterView parent) {
		
}
}
