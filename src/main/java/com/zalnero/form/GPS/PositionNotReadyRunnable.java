/*
 * Tells the user no valid position exists yet and cancels the point dialog;
 * PositionNotReadyToastRunnable shows only the toast.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class PositionNotReadyRunnable implements Runnable {
	Main activity;
	PositionNotReadyRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		Toast.makeText(activity,
				"Todavia no se ha obtenido una posicion valida",
				Toast.LENGTH_SHORT).show();
		activity.pointDialog.cancel();
	}
}
