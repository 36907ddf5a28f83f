/*
 * Starts the Horarios activity from Main with an explicit intent that carries no extras.
 */
package com.zalnero.form.GPS;

import android.content.Intent;

final class OpenScheduleRunnable implements Runnable {
	Main activity;
	OpenScheduleRunnable(Main activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		Intent i = new Intent(activity, Horarios.class);
		activity.startActivity(i);
	}
}
