/*
 * One click handler shared by the statistics menu buttons. It compares the clicked view's id with
 * three layout ids and starts the forms, collections or orders statistics screen, and it does
 * nothing for any other id.
 */
package com.zalnero.form.Classes;

import android.content.Intent;
import android.view.View;

import com.zalnero.form.R;
import com.zalnero.form.Sales.MenuEstadisticasSales;

final class EstadisticasNavListener implements View.OnClickListener {
	final Estadisticas activity;

	EstadisticasNavListener(Estadisticas Estadisticas) {
		this.activity = Estadisticas;
	}

@Override
public final void onClick(View v) {

	// The ids are checked in one if-else chain, so each click starts at most one activity.
	if (v.getId() == R.id.estadisticasform) {

		Intent nextScreen = new Intent().setClass(this.activity,
				EstadisticaFormularios.class);

		// Starting new intent
		this.activity.startActivity(nextScreen);

	}

	else if (v.getId() == R.id.estadisticascobros) {

		Intent nextScreen = new Intent().setClass(this.activity,
				EstadisticaCobros.class);

		// Starting new intent
		this.activity.startActivity(nextScreen);

	}

	else if (v.getId() == R.id.estadisticaspedidos) {
		Intent nextScreen = new Intent().setClass(this.activity,
				MenuEstadisticasSales.class);

		// Starting new intent
		this.activity.startActivity(nextScreen);
	}
}

}
