/*
 * Handles a tap in the client list by finding the tapped row's text among the names from
 * selector.clientSource. It then copies that client's record fields (latitude, longitude,
 * geo-order flag, credit limit) into SalesSelector and stores the client's code in
 * selectedClientId, which ContinueSalesListener reads.
 */
package com.zalnero.form.Sales;

import android.view.View;
import android.widget.AdapterView;

import com.zalnero.form.Classes.ConfigRecord;

final class ClientClickListener implements AdapterView.OnItemClickListener {
	final SalesSelector selector;
	
	 ClientClickListener(SalesSelector salesselector) {
	        selector = salesselector;
	    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
    	try
    	{	    	
	    	int columns[] = new int[1];
	    	String names[] = selector.clientSource.joinColumns(columns);
	    	
	    	String clienteSeleccionado = parent.getItemAtPosition(position).toString();	    	
	    	// The list index of the first name equal to the tapped text is used as a position in
	    	// selector.items, so names and items must be in the same order.
	    	ConfigRecord configrecord = (ConfigRecord)selector.items.get(java.util.Arrays.asList(names).indexOf(clienteSeleccionado));	    	
	    	selector.latitude = configrecord.getLatitude();
	    	selector.longitude = configrecord.getLongitude();  		
	    	selector.geoOrderFlag = String.valueOf(configrecord.isPedidoGeo());
	    	selector.creditLimit = String.valueOf(configrecord.getCreditLimit());
	    	
	    	// With duplicate names the first match wins; with no match selectedClientId keeps its
	    	// previous value.
	    	for(int i = 0; i < names.length; i++)
	    	{
	    		if(names[i].compareTo(clienteSeleccionado) == 0)
	    		{
	    			selector.selectedClientId = selector.clientSource.codeAt(i);
	    			break;
	    		}
	    	}
    	}
    	catch(Exception exception)
    	{	    		
    		// Any failure skips the remaining steps: fields already set on selector keep their new
    		// values, later ones keep their old values.
    		return;
    	} 
    }
}
