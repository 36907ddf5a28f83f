/*
 * Shows a spinner that cannot be dismissed while SyncClientsTask replaces the stored clients. The
 * task uses this activity's dataHelper to clear and insert rows, cancels progressDialog, and
 * finishes the activity. If it succeeds, it opens SincronizarTipoFact. SyncProductsTask opens this
 * screen.
 */
package com.zalnero.form.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class SincronizarClientes extends Activity
{	
	SfmaDatabaseHelper dataHelper = null;	
	ProgressDialog progressDialog;
	
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		//Obtener Id dispositivo
		ServerApi.fetchDeviceId(this);
		// The server address is reloaded from storage into the static ServerApi.serverHost before
		// the task starts.
		ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
		
		this.setContentView(R.layout.blanklayout);
		
		try 
		{
			dataHelper = new SfmaDatabaseHelper(this);
			
			progressDialog = new ProgressDialog(SincronizarClientes.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Both cancel flags are off, so only the task can close this spinner.
			progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle("Sincronizando Información");
            progressDialog.setMessage("Procesando Clientes!, Por favor espere.... ");
            progressDialog.show();
            
			final Integer[] status = {
				0
			};
			new SyncClientsTask(this, (byte) 0).execute(status);			
		}
		catch (Exception ex) {}
	}
}
