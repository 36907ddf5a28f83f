/*
 * Handles the continue button of the client selector. When a client has been picked, it opens the
 * next screen with the client's id, name, coordinates, geo-order flag and credit limit as extras.
 * Otherwise it shows a toast asking for a client. Two settings read through ServerApi decide which
 * screen opens.
 */
package com.zalnero.form.Sales;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnero.form.GPS.ServerApi;

final class ContinueSalesListener implements View.OnClickListener {
	final SalesSelector selector;
	
	 ContinueSalesListener(SalesSelector s) {
        selector = s;
    }

    @Override
    public final void onClick(View view) {
    	
		// A selectedClientId of 0 or below means no client was picked.
		if (selector.selectedClientId>0) {
			String wipType=ServerApi.getInvoiceType(selector);
			String wipCredit=ServerApi.getCreditType(selector);
			
			// If either the invoice type or the credit type is "1", ClientProperties opens first;
			// its SendSalesListener later adds credit and invoice type extras before starting
			// CreateSales. Otherwise CreateSales opens directly.
			if (wipType.equals("1") || wipCredit.equals("1")) {
				Intent i = new Intent().setClass(
						selector, ClientProperties.class);
				// The name is looked up again from the stored code rather than taken from the
				// tapped row.
				String clienteSeleccionado = selector.clientSource.nameForCode(selector.selectedClientId);
				// The id travels as a string, so the receiving activity must read IDCliente as a
				// string extra.
				i.putExtra("IDCliente", String.valueOf(selector.selectedClientId)); 
				i.putExtra("NombreCliente", clienteSeleccionado);  
				i.putExtra("Latitud", selector.latitude); 
				i.putExtra("Longitud", selector.longitude);
				i.putExtra("FlagGeoPedido", selector.geoOrderFlag); 
				i.putExtra("LimiteCredito", selector.creditLimit);
	    		selector.startActivity(i);
			} else {
				Intent i = new Intent().setClass(
						selector, CreateSales.class);
				String clienteSeleccionado = selector.clientSource.nameForCode(selector.selectedClientId);
				i.putExtra("IDCliente", String.valueOf(selector.selectedClientId)); 
				i.putExtra("NombreCliente", clienteSeleccionado);
				i.putExtra("Latitud", selector.latitude); 
				i.putExtra("Longitud", selector.longitude);
				i.putExtra("FlagGeoPedido", selector.geoOrderFlag); 
				i.putExtra("LimiteCredito", selector.creditLimit);
				selector.startActivity(i);
			}
		} else {
			Toast.makeText(selector.getApplicationContext(), "Debe seleccionar un cliente",Toast.LENGTH_SHORT).show();
		}
		
    }
}
