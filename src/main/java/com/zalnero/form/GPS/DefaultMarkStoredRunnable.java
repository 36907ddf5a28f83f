/*
 * Runs on the UI thread after SaveDefaultMarkRunnable gets code 3: says the mark was stored for
 * later sending and closes the point dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class DefaultMarkStoredRunnable implements Runnable {
	SaveDefaultMarkRunnable parent;
	DefaultMarkStoredRunnable(SaveDefaultMarkRunnable p) {
		this.parent = p;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "Marca Almacenada para envio",
				Toast.LENGTH_SHORT).show();
		parent.activity.pointDialog.cancel();
	}
}
