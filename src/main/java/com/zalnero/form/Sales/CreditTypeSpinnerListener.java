/*
 * Copies the credit type code chosen in the spinner into properties.selectedCreditType, looked up
 * in creditItems by the item id.
 */
package com.zalnero.form.Sales;

import android.view.View;
import android.widget.AdapterView;

final class CreditTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final ClientProperties properties;
	 CreditTypeSpinnerListener(ClientProperties p) {
	        properties = p;
	    }

	 @Override
	 public final void onItemSelected(AdapterView adapterview, View view, int position, long id)
	 {
		try 
		{	    		
	    		int pos = (int)adapterview.getItemIdAtPosition(position);
	    		// Spinner item id equals position; on error the previous credit code stays.
	    		properties.selectedCreditType = properties.creditItems.codeAt(pos);
		}
		catch(Exception exception) { }
	 }

	 /**
	  * Nothing is cleared when the selection goes away, so the last chosen code stays.
	  */
	 @Override
	 public final void onNothingSelected(AdapterView adapterview)
	 {
	    	
	 }
}
