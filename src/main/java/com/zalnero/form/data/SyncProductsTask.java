package com.zalnero.form.data;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnero.form.Classes.ProductRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

/**
 * Replaces the stored products with the server list, then opens SincronizarClientes and finishes
 * its activity. A record that cannot be read after the table was cleared stops the chain there.
 */
final class SyncProductsTask extends AsyncTask<Integer, Integer, Integer> {
	final SincronizarProductos activity;

	private SyncProductsTask(SincronizarProductos sincronizarProductos) {
		super();
		activity = sincronizarProductos;
	}

	SyncProductsTask(SincronizarProductos sincronizarProductos, byte unused) {
		this(sincronizarProductos);
	}

	private int syncProducts() {
		
		String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SincronizarDispProductos=" + ServerApi.deviceId;
		HttpHelper http = new HttpHelper(url);
		String response = http.getResponseLongTimeout();
		
		String[] data = null;
		String[] fields = null;
		int result = 0;
		
		if(response != null)
		{
			try
			{
				if(!response.startsWith("Error"))
				{
					try
					{
						// Splitting comes before the delete, and the table is cleared even if this
						// yields null.
						data = ServerApi.splitString(response,"@@");
						
						activity.dataHelper.deleteAllProductos();
						
						if(data != null)
						{
							for(int i=0;i<data.length;i++)
							{
								// Each record has seven fields: int id, name, code, float price,
								// receipt type, client code and int category id. For example,
								// "5&&P&&C1&&2.5&&F&&c&&10".
								fields = ServerApi.splitString(data[i],"&&");
									
								ProductRecord productRecord = new ProductRecord((byte) 0);
								productRecord.setProductId(Integer.valueOf(fields[0]).intValue());
								productRecord.setName(fields[1]);
								productRecord.setCode(fields[2]);
								// Float.valueOf accepts "2.5" but not "2,5". A comma decimal
								// throws, ends the loop and fails the sync.
								productRecord.setPrice(Float.valueOf(fields[3]).floatValue());
								productRecord.setReceiptType(fields[4]);
								productRecord.setClientCode(fields[5]);
								productRecord.setCategoryId(Integer.valueOf(fields[6]).intValue());
								
								activity.dataHelper.insertProducto(productRecord);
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
		int result = syncProducts();
		
		// The chain continues even if the product sync failed, unless the table was cleared and a
		// record could not be read: then it stops here, short of the final success screen.
		Intent e=new Intent(this.activity,  SincronizarClientes.class);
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
