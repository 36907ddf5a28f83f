/*
 * Shows a long toast saying the credentials were wrong. CredentialsLoginTask posts it to the UI
 * thread for zero or results below -2.
 */
package com.zalnero.form.registration;

import android.widget.Toast;

final class ShowWrongCredentialsRunnable implements Runnable {
	private final CredentialsLoginTask loginTask;

	ShowWrongCredentialsRunnable(CredentialsLoginTask loginTask) {
		this.loginTask = loginTask;
	}

	@Override
	public final void run() {
		Toast.makeText(loginTask.listener.credentials, "credenciales incorrectas", Toast.LENGTH_LONG)
				.show();
	}
}
