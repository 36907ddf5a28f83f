/*
 * Fetches products sold between ProductosVendidos.startDate and endDate into the static
 * productsSource; if the call throws, the old value stays.
 */
package com.zalnero.form.Sales;

import com.zalnero.form.GPS.ServerApi;

final class LoadProductsTask implements Runnable {
	
    @Override
    public final void run() {
    	try {
			ProductosVendidos.productsSource = ServerApi.loadSoldProducts(ProductosVendidos.startDate, ProductosVendidos.endDate);
    	} catch(Exception e) {
    		
    	}
    }
}
