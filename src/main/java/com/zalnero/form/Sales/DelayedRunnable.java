package com.zalnero.form.Sales;

final class DelayedRunnable implements Runnable {
	final ProductosVendidos activity;
	private final LoadProductsTask task;
	private final Runnable then;
	
    DelayedRunnable(ProductosVendidos a, LoadProductsTask t, Runnable then) {
        activity = a;
        task=t;
        this.then = then;
    }

    @Override
    public final void run() {
    	try {
    		// Runs the load on the calling thread, then waits 1000 ms, so this blocks whichever
    		// thread runs it; then posts then to the UI thread.
    		task.run();
    		Thread.sleep(1000);
    	} catch(InterruptedException e)     {
    		
    	}
    	activity.runOnUiThread(then);
    }
}
