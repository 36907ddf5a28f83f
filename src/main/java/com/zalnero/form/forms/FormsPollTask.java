/*
 * Posts a FormsPollRunnable to the Forms handler on each timer tick, so the refresh runs on the
 * handler's thread rather than the timer's.
 */
package com.zalnero.form.forms;

import java.util.TimerTask;

final class FormsPollTask extends TimerTask {
	final Forms forms;
	
	FormsPollTask(Forms f) {
		forms = f;
	}

	@Override
	public final void run() {
		FormsPollRunnable runnable = new FormsPollRunnable(this);
		forms.handler.post(runnable);
	}
}
