package com.zalnero.form.Sales;

import android.view.View;
import android.widget.AdapterView;

import com.zalnero.form.Classes.ConfigRecord;

/**
 * On picking a client, copies its record fields and code for ContinueSalesListener.
 */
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
	    	ConfigRecord configrecord = (ConfigRecord)selector.items.get(java.util.Arrays.asList(names).indexOf(clienteSeleccionado));	    	
	    	// These four values are later sent as Latitud, Longitud, FlagGeoPedido and
	    	// LimiteCredito.
	    	selector.zoneCode = configrecord.getLatitude();
	    	selector.routeCode = configrecord.getLongitude();  		
	    	selector.clientCode = String.valueOf(configrecord.isPedidoGeo());
	    	selector.clientId = String.valueOf(configrecord.getCreditLimit());
	    	
	    	// With duplicate names the first match wins; with no match zonePosition keeps its
	    	// previous value.
	    	for(int i = 0; i < names.length; i++)
	    	{
	    		if(names[i].compareTo(clienteSeleccionado) == 0)
	    		{
	    			selector.zonePosition = selector.clientSource.codeAt(i);
	    			break;
	    		}
	    	}
    	}
    	catch(Exception exception)
    	{	    		
    		// Fields set before the failure stay set.
    		return;
    	} 
    }
}
