package com.zalnero.form.data;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnero.form.Classes.ReceivableRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

/**
 * Replaces the stored receivables with the server list, then opens SincronizacionFinalizada and
 * finishes its activity. A record that cannot be read after the table was cleared stops the chain
 * there.
 */
final class SyncReceivablesTask extends AsyncTask<Integer, Integer, Integer> {
	final SincronizarCtasxCobrar activity;

	private SyncReceivablesTask(SincronizarCtasxCobrar sincronizarCtasxCobrar) {
		super();
		activity = sincronizarCtasxCobrar;
	}

	SyncReceivablesTask(SincronizarCtasxCobrar sincronizarCtasxCobrar, byte unused) {
		this(sincronizarCtasxCobrar);
	}

	private int syncReceivables() {
		
		String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SincronizarCtasxCobrar=" + ServerApi.deviceId;
		HttpHelper http = new HttpHelper(url);
		String response = http.getResponseLongTimeout();
		
		String[] receivables = null;
		String[] fields = null;
		int result = 0;

		if(response != null)
		{
			try
			{	
				// A response starting with "Error" keeps the existing receivables, as does a null
				// one.
				if(!response.startsWith("Error"))
				{
					try
					{
						// The table is cleared first, so a malformed record stops the loop with
						// only the rows already inserted.
						activity.dataHelper.deleteAllCuentasCobrar();
						
						receivables = ServerApi.splitString(response,"@@");
						if(receivables != null)
						{
							for(int i=0;i<receivables.length;i++)
							{
								// Each record has five fields: int code, document number, int client
								// id, pending amount and due date. For example, "12&&N&&1&&5.5&&D".
								fields = ServerApi.splitString(receivables[i],"&&");
														
								ReceivableRecord accountRecord = new ReceivableRecord((byte) 0);
								// parseInt throws on blanks or non-digits, which ends the loop at
								// this record and fails the sync.
								accountRecord.setCode(Integer.parseInt(fields[0]));
								accountRecord.setDocumentNumber(fields[1]);
								accountRecord.setClientId(Integer.parseInt(fields[2]));
								accountRecord.setPendingAmount(fields[3]);
								accountRecord.setDueDate(fields[4]);
												
								activity.dataHelper.insertCuentaCobrar(accountRecord);			
							}
						}			
					}
					catch(Exception e){if(!response.equals("")) result = -1;}
				}
			}
			catch(Exception e){}
		}
		// This runs on every path, including a null response, so the spinner always closes here.
		activity.progressDialog.cancel();
		return result;
	}

	@Override
	protected final Integer doInBackground(Integer... arg0) {
		int result = syncReceivables();
		
		// This is the last step. Its screen opens even if the sync failed, unless the table was
		// cleared and a record could not be read: then the success screen is not shown.
		Intent e=new Intent(this.activity, SincronizacionFinalizada.class);
		if(result == 0) this.activity.startActivity(e);
		this.activity.finish();
		
		return 0;
	}
	
	@Override
	protected final void onProgressUpdate(Integer... progress) {
		
	}
	
	@Override
	protected final void onPostExecute(Integer result) {
			
	}
}
