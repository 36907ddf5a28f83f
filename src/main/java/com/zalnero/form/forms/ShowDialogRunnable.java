/*
 * Shows the finishedDialog of the activity held by the given DownloadThenNotifyRunnable when run.
 */
package com.zalnero.form.forms;

final class ShowDialogRunnable implements Runnable {
	final DownloadThenNotifyRunnable parent;
	
	ShowDialogRunnable(DownloadThenNotifyRunnable runnable) {
		parent = runnable;
	}
	
	@Override
	public final void run() {
		parent.activity.finishedDialog.show();
	}
}
