package com.zalnero.form.data;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnero.form.Classes.TypeRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

/**
 * Replaces the stored product categories with the server list, then opens SincronizarProductos and
 * finishes its activity. A record that cannot be read after the table was cleared stops the chain
 * there.
 */
final class SyncProductCategoriesTask extends AsyncTask<Integer, Integer, Integer> {
	final SincronizaCatProductos activity;

	private SyncProductCategoriesTask(SincronizaCatProductos sincronizaCatProductos) {
		super();
		activity = sincronizaCatProductos;
	}

	SyncProductCategoriesTask(SincronizaCatProductos sincronizaCatProductos, byte unused) {
		this(sincronizaCatProductos);
	}

	private int syncProductCategories() {
		
		String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SincronizarDispCatProductos=" + ServerApi.deviceId;
		HttpHelper http = new HttpHelper(url);
		String response = http.getResponseLongTimeout();
		
		String[] categories = null;
		String[] fields = null;
		int result = 0;
			
		if(response != null)
		{
			try
			{
				// A null response, or one starting with "Error", leaves the stored categories
				// untouched.
				if(!response.startsWith("Error"))
				{
					// The table is cleared before parsing, so a record that fails ends the loop
					// with only the earlier rows kept.
					activity.dataHelper.deleteAllCategorias();
					
					// Records are split on "@@" and fields on "&&". For example, "3&&A@@7&&B"
					// inserts (3,"A") and (7,"B").
					categories = ServerApi.splitString(response,"@@");
					if(categories != null && !categories.equals(""))
					{
						for(int i=0;i<categories.length;i++)
						{
							fields = ServerApi.splitString(categories[i],"&&");
							
							TypeRecord typeRecord = new TypeRecord((byte) 0);
							// A non-numeric id throws here, stops the loop at this record and fails
							// the sync.
							typeRecord.setTypeId(Integer.valueOf(fields[0]).intValue());
							typeRecord.setTypeName(fields[1]);
											
							activity.dataHelper.insertCategoria(typeRecord);			
						}
					}			
				}			
			}
			catch (Exception ex){if(!response.equals("")) result = -1;}
		}
		
		// This runs on every path, including null and "Error" responses.
		activity.progressDialog.cancel();
		
		return result;
	}

	@Override
	protected final Integer doInBackground(Integer... arg0) {
		int result = syncProductCategories();
		
		// The next step opens whether or not the sync succeeded, unless the table was cleared and a
		// record could not be read: then the chain stops here, short of the final success screen.
		Intent e=new Intent(this.activity,  SincronizarProductos.class);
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
