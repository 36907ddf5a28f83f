/*
 * Fetches the form catalog into SincronizarForm.formCache and builds SincronizarForm.pendingData
 * as a run of "code,name@@" pieces, or sets an error message when loading throws.
 */
package com.zalnero.form.forms;

import com.zalnero.form.GPS.ServerApi;

final class LoadFormsRunnable implements Runnable {
	@Override
	public final void run() {
		//worker function
		boolean catalogLoaded;
		catalogLoaded = false;
		
		try {
			SincronizarForm.formCache = ServerApi.loadFormHeads();
			catalogLoaded = true;
		} catch (Exception unused) {
			
		}
		
		if(catalogLoaded) {
			// pendingData is static, so it is cleared before appending or the text from an earlier
			// run would remain.
			SincronizarForm.pendingData = "";
			
			int formCount = SincronizarForm.formCache.getNames().length;
			
			for(int i = 0; i < formCount; i++) {
				String name = SincronizarForm.formCache.nameAt(i);
				String[] parts = ServerApi.splitString(name,"@@");
				
				// A null result from splitString skips that form; otherwise only the first part is
				// kept, so code 7 adds a piece starting with "7,".
				if(parts!=null) {
					String formPrefix = String.valueOf(SincronizarForm.formCache.codeAt(i)) + ",";
					String formSuffix = parts[0] + "@@";
					String unionString = formPrefix + formSuffix;
					SincronizarForm.pendingData+=unionString;
				}
			}
			
		} else
			SincronizarForm.pendingData = "No se pudieron extraer los formularios";
	}
}
