/*
 * Builds the table of a client's open documents when the consult button is tapped. It checks that
 * a client was picked and saves that id for the rows' collect buttons. It then clears the table,
 * adds a header row, loads the client's documents and adds one row per document with its number,
 * due date, balance and a collect button. The selector's client selection is reset to 0
 * afterwards, so another pick is needed before the next consult.
 */
package com.zalnero.form.Collections;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

final class ConsultButtonListener implements View.OnClickListener {
	
final CollectionSelector owner;

private final TableLayout tableLayout;

// The client of the last consult, which the rows' cobrar buttons open the payment screen for.
int clientId;

	ConsultButtonListener(CollectionSelector owner,TableLayout tableLayout){
      this.owner = owner;
      this.tableLayout = tableLayout;
	}
	
	@Override
	public void onClick(View v) {
          // Ids of 0 or below, including the initial -1 and the 0 left by a previous consult, show
          // a prompt instead.
          if (owner.selectedClientId > 0) {
              clientId = owner.selectedClientId;
              try {
            	
            	  // Removing old rows first keeps a second consult from stacking under the first.
            	  tableLayout.removeAllViews();
                  
            	  TableRow row = new TableRow(owner);
            	  row.setBackgroundColor(Color.BLUE);
            	  ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);	                  	     
                  row.setLayoutParams(lp);
            	  
                  TextView tc = new TextView(owner);
                  tc.setText("Documento");
                  tc.setPadding(5, 2, 5, 2);
                  tc.setTextColor(Color.WHITE);
                  row.addView(tc);
                  
                  tc = new TextView(owner);
                  tc.setText("Vence");
                  tc.setPadding(5, 2, 5, 2);
                  tc.setTextColor(Color.WHITE);
                  row.addView(tc);
                  
                  tc = new TextView(owner);
                  tc.setText("Saldo");
                  tc.setPadding(5, 2, 5, 2);
                  tc.setTextColor(Color.WHITE);
                  row.addView(tc);
                  
                  // Blank header cell above the column of collect buttons.
                  tc = new TextView(owner);
            	  tc.setText(" ");
            	  row.addView(tc);
            	  
            	  tableLayout.addView(row,new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
	                  	                  
	              // Replaces the selector's documents table, which the collect buttons read by row
	              // index.
	              owner.documents = ServerApi.loadCollections(owner.dataService, owner.selectedClientId);
	              if (owner.documents.getNames().length > 0) {
	                  // Each name splits on || into number, balance and due date; if a split gives
	                  // fewer than three parts, indexing throws and ends the loop, leaving the
	                  // rows added so far.
	                  for (int i = 0; i < owner.documents.getNames().length; i++) {
	                      String[] titles = ServerApi.splitString(owner.documents.getNames()[i],"||");
	            	                    	  	                    
	                      row = new TableRow(owner);
	                      // The row id is the document's index, which CollectButtonListener reads
	                      // from the button's parent to find this document; for i = 2 it opens the
	                      // third document.
	                      row.setId(i);
	                      
	                      tc = new TextView(owner);
	                      tc.setText(titles[0]);
	                      tc.setPadding(9, 3, 9, 3);
	                      tc.setTextColor(Color.BLUE);
	                      row.addView(tc);
	                      
	                      tc = new TextView(owner);
	                      tc.setText(titles[2]);
	                      tc.setPadding(9, 3, 9, 3);
	                      tc.setTextColor(Color.BLACK);
	                      row.addView(tc); 
	                             
	                      tc = new TextView(owner);
	                      
	                      tc.setText("$ "+ titles[1]);
	                      
	                      tc.setPadding(9, 3, 9, 3);
	                      tc.setTextColor(Color.parseColor("#148430"));
	                      row.addView(tc);
	                      
	                      ImageButton btnp = new ImageButton(owner);
	                      
	                      btnp.setImageResource(R.drawable.cobrar);
	                      btnp.setPadding(9, 3, 9, 3);
	                      btnp.setBackgroundColor(Color.TRANSPARENT);
	                      // All buttons read this listener's saved clientId, so they act on the
	                      // client of the latest consult.
	                      btnp.setOnClickListener(new CollectButtonListener(this,tableLayout));
	                      row.addView(btnp);
	                      row.setBackgroundResource(R.drawable.row_borders);
	                      tableLayout.addView(row,new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
	                  }
	              }
              }
	          catch (Exception ex) {
	        	  owner.selectedClientId = 0;           	  
	          }    
              // Reset on both the success and failure paths, so a later tap without a new pick
              // shows the prompt.
              owner.selectedClientId = 0; 
          } 
          else 
          {
           Toast.makeText(owner.getApplicationContext(), "Debe seleccionar un cliente", Toast.LENGTH_SHORT).show();
          }
	}
}
