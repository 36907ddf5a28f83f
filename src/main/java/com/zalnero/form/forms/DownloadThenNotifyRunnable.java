/*
 * Runs the download on the current thread, pauses one second, dismisses the progress dialog and
 * then posts ShowDialogRunnable to the UI thread.
 */
package com.zalnero.form.forms;

/**
 * Downloads the selected forms, closes the progress dialog, and shows the finished dialog.
 */
final class DownloadThenNotifyRunnable implements Runnable {
	final SincronizarForm activity;
	private final DownloadSelectedRunnable syncTask;
	
	DownloadThenNotifyRunnable(SincronizarForm sf, DownloadSelectedRunnable task) {
		activity = sf;
		syncTask = task;
	}
	
	@Override
	public final void run() {
		try {
			// The task reads items, which start as null, so they must be set before run.
			syncTask.items = activity.syncAdapter.items;
			// Called directly rather than started, so the download has finished before the pause
			// begins.
			syncTask.run();
            // An interrupt during this pause skips both the dismiss and the finished dialog.
            Thread.sleep(1000);
            activity.progressDialog.dismiss();
            // Showing the dialog is posted to the UI thread.
            activity.runOnUiThread(new ShowDialogRunnable(this));
        } catch (InterruptedException e) {}
	}
}
