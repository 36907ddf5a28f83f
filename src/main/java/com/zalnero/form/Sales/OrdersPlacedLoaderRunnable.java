package com.zalnero.form.Sales;

final class OrdersPlacedLoaderRunnable implements Runnable {
    final OrdersPlaced activity;
    private final LoadOrdersTask loader;
    private final Runnable then;
    OrdersPlacedLoaderRunnable(OrdersPlaced parent, LoadOrdersTask task, Runnable then) {
        activity = parent;
        loader = task;
        this.then = then;
    }
    /**
     * Runs the load on this thread, then pauses one second, and then posts then to the UI thread.
     */
    @Override public final void run() {
        try {
            loader.run();
            Thread.sleep(1000);
        } catch ( InterruptedException e ) {

        }
        activity.runOnUiThread(then);
    }
}
