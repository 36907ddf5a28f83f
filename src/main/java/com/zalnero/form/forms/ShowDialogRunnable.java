package com.zalnero.form.forms;

/**
 * Shows the sync-finished dialog of the owning screen.
 */
final class ShowDialogRunnable implements Runnable {
	final SyncRunnableWithUi parent;
	
	ShowDialogRunnable(SyncRunnableWithUi swui) {
		parent = swui;
	}
	
	@Override
	public final void run() {
		parent.activity.finishedDialog.show();
	}
}
