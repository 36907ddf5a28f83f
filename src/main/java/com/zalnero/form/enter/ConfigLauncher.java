/*
 * Confirm action behind the configuration button: when run, it starts GeneralConfig from the entry
 * activity held by the listener it was built with.
 */
package com.zalnero.form.enter;

import android.content.Intent;

import com.zalnero.form.Classes.GeneralConfig;

final class ConfigLauncher implements Runnable {
	final ButtonClickListener listener;

	ConfigLauncher(final ButtonClickListener buttonClickListener) {
		listener = buttonClickListener;
	}

	public final void run() {
		Intent intent = new Intent().setClass(listener.activity,
				GeneralConfig.class);
		listener.activity.startActivity(intent);
	}
}
