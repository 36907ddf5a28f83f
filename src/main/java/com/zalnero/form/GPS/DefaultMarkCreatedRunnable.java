/*
 * Runs on the UI thread after SaveDefaultMarkRunnable gets result code 1: shows "mark created" and
 * closes Main's point dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class DefaultMarkCreatedRunnable implements Runnable {
	SaveDefaultMarkRunnable parent;
	DefaultMarkCreatedRunnable(SaveDefaultMarkRunnable p) {
		this.parent = p;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "Marca Creada",
				Toast.LENGTH_SHORT).show();
		parent.activity.pointDialog.cancel();	

	}
}
