/*
 * Runs on the UI thread after SaveMarkRunnable gets result code 2: shows a failure toast and
 * closes the point dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class MarkFailedRunnable implements Runnable {
	SaveMarkRunnable parent;
	MarkFailedRunnable(SaveMarkRunnable par) {
		this.parent = par;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "No se pudo crear la marca",
				Toast.LENGTH_SHORT).show();
		parent.activity.pointDialog.cancel();
	}
}
