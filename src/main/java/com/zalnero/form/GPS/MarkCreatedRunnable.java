/*
 * Runs on the UI thread after SaveMarkRunnable gets result code 1: shows "mark created" and closes
 * the point dialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class MarkCreatedRunnable implements Runnable {
	SaveMarkRunnable parent;
	MarkCreatedRunnable(SaveMarkRunnable par) {
		this.parent = par;
	}
	@Override
	public final void run() {
		Toast.makeText(parent.activity, "Marca Creada",
				Toast.LENGTH_SHORT).show();
		parent.activity.pointDialog.cancel();
	}
}
