/*
 * One click handler shared by the statistics menu buttons; it chooses the screen to open from the
 * id of the clicked view.
 */
package com.zalnero.form.Sales;

import android.content.Intent;
import android.view.View;

import com.zalnero.form.Classes.EstadisticaPedido;
import com.zalnero.form.R;

final class MenuEstadisticasListener
	implements View.OnClickListener {
      final MenuEstadisticasSales activity;
      MenuEstadisticasListener(MenuEstadisticasSales parent) {
	      activity = parent;
	}
	@Override public final void onClick(View v) {
		// Any view id other than the two checked here falls through and starts nothing.
		if ( v.getId() == R.id.pedidosrealizadosBtn ) {
			 Intent intent = new Intent().setClass( activity, EstadisticaPedido.class);
			 activity.startActivity(intent);
		 } else if ( v.getId() == R.id.ProductosVendidosBtn ) {
			 Intent intent = new Intent().setClass( activity, EstProductVendidos.class);
			 activity.startActivity(intent);
		 }
	 }
}
