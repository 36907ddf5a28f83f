/*
 * Runs on the UI thread after SaveMarkRunnable gets code 3: says the mark was stored for later
 * sending and closes the point dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class MarkStoredRunnable implements Runnable {
	SaveMarkRunnable parent;
	MarkStoredRunnable(SaveMarkRunnable par) {
		this.parent = par;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "Marca Almacenada para envio",
				Toast.LENGTH_SHORT).show();
		parent.activity.pointDialog.cancel();
	}
}
