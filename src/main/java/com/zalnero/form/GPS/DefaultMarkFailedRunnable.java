/*
 * Runs on the UI thread after SaveDefaultMarkRunnable gets result code 2: shows a failure toast
 * and closes Main's point dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class DefaultMarkFailedRunnable implements Runnable {
	SaveDefaultMarkRunnable parent;
	DefaultMarkFailedRunnable(SaveDefaultMarkRunnable p) {
		this.parent = p;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "No se pudo crear la marca",
				Toast.LENGTH_SHORT).show();
		parent.activity.pointDialog.cancel();
	}
}
