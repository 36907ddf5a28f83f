/*
 * Routes clicks on the RegCorporativo screen. Decline ends the process via System.exit, and accept
 * hands validation and registration to RegCorporativo.validateAndRegister.
 */
package com.zalnero.form.registration;

import android.view.View;

import com.zalnero.form.R;

final class CorporativoClickListener implements View.OnClickListener {
	final RegCorporativo activity;

	CorporativoClickListener(RegCorporativo activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		int id = v.getId();

		if (id == R.id.UCorpNoAcepto) {
			System.exit(0);
		} else if (id == R.id.UCorpAcepto) {
			try {
				RegCorporativo.validateAndRegister(activity);
			} catch (Exception e) {

			}
		}
	}
}
