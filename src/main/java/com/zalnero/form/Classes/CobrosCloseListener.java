/*
 * Click handler that closes the collection statistics screen by finishing the activity it was
 * built with.
 */
package com.zalnero.form.Classes;

import android.view.View;

final class CobrosCloseListener implements View.OnClickListener {
	final EstadisticaCobros activity;

	CobrosCloseListener(EstadisticaCobros EstadisticaCobros) {
		this.activity = EstadisticaCobros;
	}

	@Override
	public final void onClick(View v) {

		this.activity.finish();

	}
}
