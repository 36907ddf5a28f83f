package com.zalnero.form.forms;

/**
 * Sends the selected forms, closes the progress dialog, and shows the finished dialog.
 */
final class SyncRunnableWithUi implements Runnable {
	final SincronizarForm activity;
	private final SendSelectedRunnable syncTask;
	
	SyncRunnableWithUi(SincronizarForm sf, SendSelectedRunnable ssr) {
		activity = sf;
		syncTask = ssr;
	}
	
	@Override
	public final void run() {
		try {
			// The task reads items, which start as null, so they must be set before run.
			syncTask.items = activity.syncAdapter.items;
			syncTask.run();
            Thread.sleep(1000);
            activity.progressDialog.dismiss();
            // Showing the dialog is posted to the UI thread.
            activity.runOnUiThread(new ShowDialogRunnable(this));
        } catch (InterruptedException e) {}
	}
}
