/*
 * Keeps the pending-balance label on the payment screen in step with the typed amount. After every
 * edit it parses the owner's balance and the typed amount and shows their difference. An amount
 * above the balance is set back to 0.
 */
package com.zalnero.form.Collections;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class AmountTextWatcher implements TextWatcher {
	
final RealizarAbono owner;

   private final EditText abonotext;
   private final TextView pendientetext;
	
   AmountTextWatcher(RealizarAbono owner, 
		EditText abonotext, 
		TextView pendientetext){
      this.owner = owner;
      this.abonotext = abonotext;
      this.pendientetext = pendientetext;
   }
	    
   @Override
   public void afterTextChanged(Editable s)
   {
       String txt = abonotext.getText().toString();
		 
       // The balance comes from the screen's intent extras and must parse as a double, or this
       // throws out of the watcher.
       double dbalance = Double.parseDouble(owner.balance);
		 
       double dpaid = 0;
       
       if (txt.compareTo("") == 0) 
           dpaid = 0.0;
       else try {
    	   dpaid = Double.parseDouble(abonotext.getText().toString());
       } catch (NumberFormatException e) {
           // A partly typed amount such as "." counts as 0 until it parses.
           dpaid = 0.0;
       }

       // Zero or empty input leaves the label as it was, so clearing "30" after it showed 70.0
       // still shows 70.0.
       if (dpaid > 0) {
	       // an amount above the balance is reset
	       if (dpaid > dbalance) {
	           pendientetext.setText(owner.balance);
	           // Setting "0" re-enters this watcher with an amount of 0, which then changes
	           // nothing.
	           abonotext.setText("0");
	            
           } else {
               // For balance "100" and amount 30 the label shows 70.0; typing "3" first shows
               // 97.0.
               double dpending = dbalance - dpaid;
	            	   
	           pendientetext.setText(String.valueOf(dpending));
           }
       }		 
     }	
	    
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {	    
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {	    
  }
}
