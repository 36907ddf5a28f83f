/*
 * Fetches the order history for OrdersPlaced's static date range into OrdersPlaced.ordersSource;
 * on any exception the previous value stays.
 */
package com.zalnero.form.Sales;

import com.zalnero.form.GPS.ServerApi;

final class LoadOrdersTask implements Runnable {
	
    @Override
    public final void run() {
    	try {
			OrdersPlaced.ordersSource = ServerApi.loadOrderHistory(OrdersPlaced.startDate, OrdersPlaced.endDate);
    	} catch(Exception e) {
    		
    	}
    }
}
