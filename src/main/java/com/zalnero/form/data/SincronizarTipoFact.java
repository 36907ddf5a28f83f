/*
 * Shows a spinner that cannot be dismissed while SyncInvoiceTypesTask runs with this activity. It
 * sets dataHelper and progressDialog before the task starts, and the task receives this activity.
 * SyncClientsTask opens this screen when the client sync succeeds.
 */
package com.zalnero.form.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class SincronizarTipoFact extends Activity {
	
	SfmaDatabaseHelper dataHelper = null;	
	ProgressDialog progressDialog;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//Obtener Id dispositivo
		ServerApi.fetchDeviceId(this);
		ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
		
		this.setContentView(R.layout.blanklayout);
		
		try {
			dataHelper = new SfmaDatabaseHelper(this);
			
			// The spinner is shown before the task starts. Both cancel flags are off, so user
			// input cannot close it.
			progressDialog = new ProgressDialog(SincronizarTipoFact.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle("Sincronizando Información");
            progressDialog.setMessage("Procesando Tipo de facturas!, Por favor espere.... ");
            progressDialog.show();

			final Integer[] status = {
				0
			};
			// The status array holds a single zero and the byte argument is passed as zero.
			new SyncInvoiceTypesTask(this, (byte) 0).execute(status);			
		}
		catch (Exception ex)
		{}
	}
}
