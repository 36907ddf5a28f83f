/*
 * Opens the payment screen for one document row of the consult table, passing the document's
 * number, balance, due date, id and client through intent extras, then empties the table.
 */
package com.zalnero.form.Collections;

import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;

import com.zalnero.form.GPS.ServerApi;

final class CollectButtonListener implements View.OnClickListener {

final ConsultButtonListener owner;
private final TableLayout tableLayout;

CollectButtonListener(ConsultButtonListener owner, TableLayout tableLayout){
    this.owner = owner;
    this.tableLayout = tableLayout;
 }

@Override
public void onClick(View v) {	
  try {
      // the row id is the document's index in the table
      int ip = ((View)v.getParent()).getId();
                                
      // Each document name holds number||balance||due date, read here as titles[0], titles[1] and
      // titles[2].
      String[] titles = ServerApi.splitString(owner.owner.documents.nameAt(ip), "||");

      // The client comes from the consult's saved id, because the selector's own selection is
      // reset to 0 after each consult.
      String _clientName = owner.owner.clients.nameForCode(owner.clientId);
      int _documentId = owner.owner.documents.codeAt(ip);

      Intent intent = new Intent().setClass(this.owner.owner, RealizarAbono.class);
      intent.putExtra("IDCliente", this.owner.clientId);
      intent.putExtra("NumDocumento", titles[0]);
      intent.putExtra("IdDocumento", String.valueOf(_documentId));
      intent.putExtra("Vence", titles[2]);
      intent.putExtra("Saldo", titles[1]);
      intent.putExtra("NombreCliente", _clientName);

      tableLayout.removeAllViews();

      this.owner.owner.startActivity(intent);
      
      } catch(Exception ex) {
    	  
      }		
  }
}
