/*
 * Click handler that closes the orders statistics screen by finishing the activity it was built
 * with.
 */
package com.zalnero.form.Classes;

import android.view.View;

final class PedidoCloseListener implements View.OnClickListener {
	final EstadisticaPedido activity;

	PedidoCloseListener(EstadisticaPedido EstadisticaPedido) {
		this.activity = EstadisticaPedido;
	}

	@Override
	public final void onClick(View v) {

		this.activity.finish();

	}
}
