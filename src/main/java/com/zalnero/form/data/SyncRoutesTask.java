package com.zalnero.form.data;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnero.form.Classes.RouteRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

/**
 * Replaces the stored routes with the server list, then opens SincronizaCatProductos and finishes
 * its activity. A record that cannot be read after the table was cleared stops the chain there.
 */
final class SyncRoutesTask extends AsyncTask<Integer, Integer, Integer> {
	final SincronizarRutasDisp activity;

	private SyncRoutesTask(SincronizarRutasDisp sincronizarRutasDisp) {
		super();
		activity = sincronizarRutasDisp;
	}

	SyncRoutesTask(SincronizarRutasDisp sincronizarRutasDisp, byte unused) {
		this(sincronizarRutasDisp);
	}

	private int syncRoutes() {
		
		String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SincronizarDispRutas=" + ServerApi.deviceId;
		HttpHelper http = new HttpHelper(url);
		String response = http.getResponseLongTimeout();
		
		String[] routes = null;
		String[] fields = null;
		int result = 0;
		
		if(response != null)
		{
			try
			{
				// A null response, or one starting with "Error", leaves the stored routes
				// untouched.
				if(!response.startsWith("Error"))
				{
					try
					{	
						// The table is cleared first, so a malformed record stops the loop with
						// only the rows already inserted.
						activity.dataHelper.deleteAllRutas();
						
						routes = ServerApi.splitString(response,"@@");
						if(routes != null && !routes.equals(""))
						{
							for(int i=0;i<routes.length;i++)
							{
								// Each record has three fields kept in a RouteRecord. For
								// example, "2&&R&&5" gives route id 2, name "R" and zone id 5.
								fields = ServerApi.splitString(routes[i],"&&");
								
								RouteRecord rutaRecord = new RouteRecord((byte) 0);
								rutaRecord.setRouteId(Integer.valueOf(fields[0]).intValue());
								rutaRecord.setRouteName(fields[1]);
								rutaRecord.setZoneId(Integer.valueOf(fields[2]).intValue());
													
								activity.dataHelper.insertRuta(rutaRecord);	
							}
						}					
					}
					catch(Exception e){if(!response.equals("")) result = -1;}
				}
			}
			catch(Exception e){}
		}
		
		// This runs on every path, so the spinner always closes here.
		activity.progressDialog.cancel();
		
		return result;
	}

	@Override
	protected final Integer doInBackground(Integer... arg0) {
		int result = syncRoutes();
		
		// The chain continues even if the route sync failed, unless the table was cleared and a
		// record could not be read: then it stops here, short of the final success screen.
		Intent e=new Intent(this.activity,  SincronizaCatProductos.class);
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
