package com.zalnero.form.Sales;

final class DelayedRunnable implements Runnable {
	final ProductosVendidos activity;
	private final LoadProductsTask task;
	
    DelayedRunnable(ProductosVendidos a, LoadProductsTask t) {
        activity = a;
        task=t;
        
    }

    @Override
    public final void run() {
    	try {
    		// Runs the load on the calling thread, then waits 1000 ms, so this blocks whichever
    		// thread runs it.
    		task.run();
    		Thread.sleep(1000);
    	} catch(InterruptedException e)     {
    		
    	}
    }
}
