package com.zalnero.form.Sales;

final class OrdersPlacedLoaderRunnable implements Runnable {
    final OrdersPlaced activity;
    private final LoadOrdersTask loader;
    OrdersPlacedLoaderRunnable(OrdersPlaced parent, LoadOrdersTask task) {
        activity = parent;
        loader = task;
    }
    /**
     * Runs the load on this thread, then pauses one second, so a caller joining it waits at least
     * that long.
     */
    @Override public final void run() {
        try {
            loader.run();
            Thread.sleep(1000);
        } catch ( InterruptedException e ) {

        }
    }
}
