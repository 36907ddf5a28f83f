/*
 * Records the client picked in the autocomplete by turning the chosen name back into its client
 * code through the selector's client table.
 */
package com.zalnero.form.Collections;

import android.view.View;
import android.widget.AdapterView;

final class ClientItemClickListener implements AdapterView.OnItemClickListener {
	
  final CollectionSelector owner;	

       ClientItemClickListener(CollectionSelector owner){
            this.owner = owner;
       }
       
        @Override
		public void onItemClick(AdapterView parent, View v, int position, long id) 
		{
			 // Any failure keeps the earlier selection.
			 try {	    
			        String selected = parent.getItemAtPosition(position).toString();
			        owner.selectedClientId = owner.clients.codeOf(selected);
			        
			 }catch (Exception e) {
			      
			 }
	     }
	}
