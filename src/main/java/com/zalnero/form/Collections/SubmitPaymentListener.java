/*
 * Sends the typed payment when save is tapped and closes the screen once the server accepts it.
 */
package com.zalnero.form.Collections;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class SubmitPaymentListener implements View.OnClickListener {
	
   final RealizarAbono owner;
		
   private final EditText abonotext;
   private final EditText observationtext;
	
   SubmitPaymentListener(RealizarAbono owner, 
		EditText abonotext, 
		EditText observationtext){
      this.owner = owner;
      this.abonotext = abonotext;
      this.observationtext = observationtext;
   }
   
   @Override
   public void onClick(View v)
   {
       try {
           // The button is disabled first so repeated taps do not send again; only the zero-amount
           // path enables it again.
           v.setFocusable(false);
           v.setEnabled(false);

           double abono = 0.0;
           // Unparsable text counts as 0 and gets the prompt.
           try {
           	   abono = Double.parseDouble(abonotext.getText().toString());
           } catch(Exception ex) {
           	   abono = 0.0;
           }
           
           if (abono > 0) {
               int documentId = Integer.parseInt(owner.documentId);

               // Spaces become U+00A6 before the observations go into the request.
               String observations = observationtext.getText().toString().replace(" ","\u00a6");
	
               // A false result, including a payment stored locally, keeps the screen open with
               // the button disabled.
               if (owner.registerPayment(documentId, abono, owner.chequePaid, observations)) {
                   owner.finish();
               }
           }
           else 
           {
               Toast.makeText(owner, "Debe ingresar el monto del abono", Toast.LENGTH_SHORT).show();
               v.setFocusable(true);
               v.setEnabled(true);
           }
       }
       catch(Exception ex) {
       }
   }
}
