/*
 * Routes clicks on the RegCambioTelefono screen. The decline button ends the whole process with
 * System.exit, and the login button starts the account-number request.
 */
package com.zalnero.form.registration;

import android.view.View;

import com.zalnero.form.R;

final class CambioTelefonoClickListener implements View.OnClickListener {
	final RegCambioTelefono activity;

	CambioTelefonoClickListener(RegCambioTelefono activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		int id = v.getId();

		if (id == R.id.UCambioTelefonoNoAcepto) {
			System.exit(0);
		} else if (id == R.id.UCambioTelefonoLogin) {
			RegCambioTelefono.requestAccountNumbers(activity);
		}
	}
}
