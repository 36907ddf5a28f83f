/*
 * When an invoice type is selected, stores its code and its multiplier flag in ClientProperties,
 * taking the code from invoiceItems by item id and the flag from options by position.
 */
package com.zalnero.form.Sales;

import android.view.View;
import android.widget.AdapterView;

import com.zalnero.form.Classes.ClientItem;

final class InvoiceTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final ClientProperties properties;
	
	 InvoiceTypeSpinnerListener(ClientProperties c) {
		 properties = c;
	 }

	 @Override
	 public final void onItemSelected(AdapterView adapterview, View view, int position, long id)
	 {
		// If options.get fails after the code is stored, selectedInvoiceType holds the new code
		// while multiplierFlag keeps the old one.
		try 
		{	    		
	    		int pos = (int)adapterview.getItemIdAtPosition(position);
	    		// Spinner item id equals position, so pos indexes invoiceItems.
	    		properties.selectedInvoiceType = properties.invoiceItems.codeAt(pos);
	    		// options is indexed by spinner position, so it must be in the same order as
	    		// invoiceItems.
	    		ClientItem invoiceType = ((ClientItem)properties.options.get(position));
	    		// Sent later as MultxImp. On error, previous values stay.
	    		properties.multiplierFlag = invoiceType.itemQuantity;   		
		}
		catch(Exception exception) { }
	 }

	 @Override
	 public final void onNothingSelected(AdapterView adapterview)
	 {
	    	
	 }
}
