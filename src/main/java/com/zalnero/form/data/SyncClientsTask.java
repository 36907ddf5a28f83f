package com.zalnero.form.data;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnero.form.Classes.ConfigRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

/**
 * Replaces the stored clients with the server list, then opens SincronizarTipoFact and finishes
 * its activity. A record that cannot be read after the table was cleared stops the chain there.
 */
final class SyncClientsTask extends AsyncTask<Integer, Integer, Integer> {
	final SincronizarClientes activity;

	private SyncClientsTask(SincronizarClientes sincronizarClientes) {
		super();
		activity = sincronizarClientes;
	}

	SyncClientsTask(SincronizarClientes sincronizarClientes, byte unused) {
		this(sincronizarClientes);
	}

	private int syncClients() {
		
		String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SincronizarDispClientes=" + ServerApi.deviceId;
		HttpHelper http = new HttpHelper(url);
		String response = http.getResponseLongTimeout();
		
		String[] clientsData = null;
		String[] fields = null;
		int result = 0;
		
		if(response != null)
		{
			try
			{
				// A response starting with "Error" keeps the existing clients, as does a null one.
				if(!response.startsWith("Error"))
				{
					try
					{
						// The table is cleared first, so a malformed record stops the loop with
						// only the rows already inserted, and the sync reports it as failed.
						activity.dataHelper.deleteAllClientes();
						
						clientsData = ServerApi.splitString(response,"@@");
						if(clientsData != null)
						{
							for(int i=0;i<clientsData.length;i++)
							{
								// Each record needs ten "&&" fields: ints at 0, 3 and 4, a boolean
								// at 8 and a float at 9. Fewer fields throw.
								fields = ServerApi.splitString(clientsData[i],"&&");
								
								ConfigRecord clientRecord = new ConfigRecord((byte) 0);
								clientRecord.setClientId(Integer.valueOf(fields[0]).intValue());
								clientRecord.setName(fields[1]);
								clientRecord.setCode(fields[2]);
								clientRecord.setZoneId(Integer.valueOf(fields[3]).intValue());
								clientRecord.setRouteId(Integer.valueOf(fields[4]).intValue());
								clientRecord.setAddress(fields[5]);
								clientRecord.setLatitude(fields[6]);
								clientRecord.setLongitude(fields[7]);
								// Any text other than "true", in any case, gives false.
								clientRecord.setPedidoGeo(Boolean.valueOf(fields[8]).booleanValue());
								clientRecord.setCreditLimit(Float.valueOf(fields[9]).floatValue());
								
								activity.dataHelper.insertCliente(clientRecord);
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
		int result = syncClients();
		
		// The chain continues even if the client sync failed, unless the table was cleared and a
		// record could not be read: then it stops here, short of the final success screen.
		Intent e=new Intent(this.activity,  SincronizarTipoFact.class);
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
