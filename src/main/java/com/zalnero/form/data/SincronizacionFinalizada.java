/*
 * Last screen of the sync chain, opened by SyncReceivablesTask when it succeeds. It shows a
 * "Sincronizacion Finalizada" alert over a blank layout. The alert's Ok button closes the alert
 * and finishes this activity through SyncFinishedDialogListener.
 */
package com.zalnero.form.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class SincronizacionFinalizada extends Activity {
	
	Dialog dialog;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//Obtener Id dispositivo
		ServerApi.fetchDeviceId(this);
		ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
		
		this.setContentView(R.layout.blanklayout);
		
		try {
			dialog = new Dialog(SincronizacionFinalizada.this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);      			
  			// The alert is cancelable, so Back dismisses it without running the Ok listener, and
  			// the blank activity then stays open.
  			builder.setMessage("Sincronizacion Finalizada")
	       	       .setCancelable(true)
	       	       .setPositiveButton("Ok", new SyncFinishedDialogListener(this));
	      
  			builder.create().show();
		}
		catch(Exception e){}
	}
}
