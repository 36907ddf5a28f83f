/*
 * Mirrors the payment screen's cheque checkbox into the owner's chequePaid flag, which starts
 * false and is sent with the payment on submit.
 */
package com.zalnero.form.Collections;

import android.widget.CompoundButton;

final class ChequeCheckListener implements CompoundButton.OnCheckedChangeListener {
	
final RealizarAbono owner;

   ChequeCheckListener(RealizarAbono owner){
       this.owner = owner;
   }
	    
   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       if (buttonView.isChecked())
   	      owner.chequePaid = true;
       else 
   	      owner.chequePaid = false;
	}
}
