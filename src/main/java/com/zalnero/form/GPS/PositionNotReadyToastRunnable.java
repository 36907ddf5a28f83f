/*
 * Shows only the no-valid-position toast and leaves dialogs alone; PositionNotReadyRunnable also
 * cancels pointDialog.
 */
package com.zalnero.form.GPS;

import android.widget.Toast;

final class PositionNotReadyToastRunnable implements Runnable {
	Main activity;
	PositionNotReadyToastRunnable(Main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		Toast.makeText(activity, "Todavia no se ha obtenido una posicion valida",
				Toast.LENGTH_SHORT).show();
	}
}
