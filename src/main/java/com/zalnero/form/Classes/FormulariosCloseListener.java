/*
 * Click handler that closes the forms statistics screen by finishing the activity it was built
 * with.
 */
package com.zalnero.form.Classes;

import android.view.View;

final class FormulariosCloseListener implements View.OnClickListener {
	final EstadisticaFormularios activity;

	FormulariosCloseListener(EstadisticaFormularios EstadisticaFormularios) {
		this.activity = EstadisticaFormularios;
	}

	@Override
	public final void onClick(View v) {

		this.activity.finish();

	}
}
