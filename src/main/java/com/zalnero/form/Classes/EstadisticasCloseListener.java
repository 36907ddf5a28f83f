/*
 * Click handler that closes the statistics menu by finishing the activity it was built with.
 */
package com.zalnero.form.Classes;

import android.view.View;

final class EstadisticasCloseListener implements View.OnClickListener {
	final Estadisticas activity;

	EstadisticasCloseListener(Estadisticas Estadisticas) {
		this.activity = Estadisticas;
	}

	@Override
	public final void onClick(View v) {

		this.activity.finish();

	}
}
