/*
 * Closes the payment screen when its back button is tapped, without sending anything.
 */
package com.zalnero.form.Collections;

import android.view.View;

final class PaymentBackListener implements View.OnClickListener {
	
  final RealizarAbono owner;
	 
   PaymentBackListener(RealizarAbono owner){
      this.owner = owner;
   }

    @Override
	public void onClick(View v){
       owner.finish();
    }
}
