/*
 * Handles a zone picked in SalesSelector's zone spinner. It maps the picked row to a zone code
 * through zoneSource and records that code in selectedZoneId. It then fetches the zone's routes
 * with ServerApi.loadRoutes over selector.connection and keeps them in routeSource. Route names
 * fill the route spinner, and when there are none the route and client widgets are emptied. An
 * exception at any step ends the callback, and whatever was set before it stays.
 */
package com.zalnero.form.Sales;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

/**
 * On zone selection, loads that zone's routes into the route spinner.
 */
final class ZoneSelectedListener implements AdapterView.OnItemSelectedListener {
	/**
	 * The owning screen. It holds zoneSource, routeSource, selectedZoneId, emptyItems and
	 * connection, and it is the Context for every adapter built here.
	 */
	final SalesSelector selector;
    private final Spinner routeSpinner;
    private final AutoCompleteTextView clientField;

    ZoneSelectedListener(SalesSelector outer, Spinner spinner, AutoCompleteTextView client) {
    	selector = outer;
        routeSpinner = spinner;
        clientField = client;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int position, long id) {
    	// selectedZoneId is set before the route request, so if loadRoutes throws, the new zone
    	// stays recorded while the route spinner keeps its old adapter.
    	try
    	{
    		// For an ArrayAdapter the item id equals the position, so pos indexes zoneSource.
    		int pos = (int)adapterview.getItemIdAtPosition(position);
    		int zoneId = selector.zoneSource.codeAt(pos);
    		// selectedZoneId is later passed to loadClients.
    		selector.selectedZoneId = zoneId;
    		// routeSource is replaced before the length check, so an empty result also overwrites
    		// the previous zone's routes.
    		selector.routeSource = ServerApi.loadRoutes(selector.connection, zoneId);
    		if(selector.routeSource.getNames().length > 0)
    		{
    			ArrayAdapter arrayadapter = new ArrayAdapter(selector, android.R.layout.simple_spinner_item, selector.routeSource.getNames());
    			routeSpinner.setAdapter(arrayadapter);
    			return;
    		} else
    		{
    			// No routes: both the route spinner and client field fall back to emptyItems.
    			Toast.makeText(adapterview.getContext(), "No se poseen rutas", Toast.LENGTH_SHORT).show();
    			routeSpinner.setAdapter(new ArrayAdapter(selector, android.R.layout.simple_dropdown_item_1line, selector.emptyItems));
    			// The client field's suggestions are cleared too, so none from an earlier zone
    			// remain.
    			clientField.setAdapter(new ArrayAdapter(selector, R.layout.ddautocomplete, R.id.ddItem, selector.emptyItems));
    			// -1 marks that no zone with routes is selected.
    			selector.selectedZoneId = -1;
    			return;
    		}
    	}
    	catch(Exception exception) { }
    	
    }

    /**
     * Does nothing: the previous zone, routes and selectedZoneId stay as they are.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    	
    }
}
