/*
 * Looks up the route code for the selection and loads the clients of selector.selectedZoneId and
 * that route through ServerApi.loadClients. It then rebuilds selector.clientSource as parallel
 * name and code arrays. The autocomplete gets an adapter over those names, or over
 * selector.emptyItems when there are none or anything fails.
 */
package com.zalnero.form.Sales;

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

/**
 * On route selection, loads that route's clients into the autocomplete field.
 */
final class RouteSelectedListener implements AdapterView.OnItemSelectedListener {
	final SalesSelector selector;
    private final AutoCompleteTextView clientField;

    RouteSelectedListener(SalesSelector outer, AutoCompleteTextView text) {
    	selector = outer;
        clientField = text;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int position, long id) {
    	
    	try {
    		// The id picks the route code from routeSource; a position past its end throws, and
    		// the field then falls back to emptyItems.
    		int pos = (int)adapterview.getItemIdAtPosition(position);
    		int routeId = selector.routeSource.codeAt(pos);
    		// Stored before the load, so it keeps this route code even if loading fails.
    		selector.selectedRouteId = routeId;
    		// This runs inside the selection callback on the UI thread, so the screen waits until
    		// loadClients returns. The previous items are replaced.
    		selector.items = ServerApi.loadClients(selector.connection, selector.selectedZoneId, routeId);
    		Vector nameList = new Vector();
    		Vector codeList = new Vector();
    		// Names and codes are built in the same order as items, so index i in clientSource
    		// matches items.get(i).
    		for(Iterator localIterator = selector.items.iterator(); localIterator.hasNext();)
    		{
    			ConfigRecord configrecord = (ConfigRecord) localIterator.next();
    			nameList.addElement(configrecord.getName());
    			codeList.addElement(configrecord.getClientId());
    		}
    		
    		// The arrays are sized from the vectors so copyInto fills them exactly; the codes stay
    		// boxed Integers, as setCodes takes them.
    		String names[] = new String[nameList.size()];
    		nameList.copyInto(names);
    		Integer codes[] = new Integer[codeList.size()];
    		codeList.copyInto(codes);
    		
    		// clientSource is replaced even when the list is empty.
    		selector.clientSource = new LookupTable();
    		selector.clientSource.setNames(names);
    		selector.clientSource.setCodes(codes);
    		
    		if(selector.clientSource.getNames().length > 0) {
    			
    			ArrayAdapter arrayadapter = new ArrayAdapter(selector, R.layout.ddautocomplete, R.id.ddItem, selector.clientSource.getNames());
    			clientField.setAdapter(arrayadapter);
    		} else
    		{
    			// No clients: the field falls back to emptyItems, and clientSource stays empty.
    			clientField.setAdapter(new ArrayAdapter(selector, R.layout.ddautocomplete, R.id.ddItem, selector.emptyItems));
    			Toast.makeText(adapterview.getContext(), "No se poseen clientes", Toast.LENGTH_SHORT).show();
    			return;
    		}
    	} catch(Exception exception) {
    		// Any failure also falls back to emptyItems, without a message.
    		clientField.setAdapter(new ArrayAdapter(selector, R.layout.ddautocomplete, R.id.ddItem, selector.emptyItems));
    	}
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    	
    }
}
