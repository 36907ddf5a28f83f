package com.zalnero.form.Sales;

import android.view.View;
import android.widget.AdapterView;

final class CreditTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final ClientProperties properties;
	 CreditTypeSpinnerListener(ClientProperties p) {
	        properties = p;
	    }

	 @Override
	 public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
	 {
		try 
		{	    		
	    		int j = (int)adapterview.getItemIdAtPosition(i);
	    		// Spinner item id equals position; on error the previous credit code stays.
	    		int k = properties.creditItems.codeAt(j);	    		
	    		properties.selectedCreditIndex = k;   		
		}
		catch(Exception exception) { }
	 }

	 @Override
	 public final void onNothingSelected(AdapterView adapterview)
	 {
	    	
	 }
}
