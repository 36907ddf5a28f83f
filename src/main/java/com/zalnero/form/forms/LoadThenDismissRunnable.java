/*
 * Runs LoadFormsRunnable inline on the current thread, waits one second, then dismisses
 * SincronizarForm's progress dialog.
 */
package com.zalnero.form.forms;

/**
 * Loads the form catalog, then closes the progress dialog.
 */
final class LoadThenDismissRunnable implements Runnable {
	final SincronizarForm activity;
	private final LoadFormsRunnable task;
	
	LoadThenDismissRunnable(SincronizarForm sf, LoadFormsRunnable lfr) {
		activity = sf;
		task = lfr;
	}
	
	@Override
	public final void run() {
		try {
            // Called directly rather than started, so loading is finished before the wait begins.
            task.run();
            // If the wait is interrupted, the dialog is not dismissed.
            Thread.sleep(1000);
            activity.progressDialog.dismiss();
        } catch (InterruptedException e) {

        }
	}
}
