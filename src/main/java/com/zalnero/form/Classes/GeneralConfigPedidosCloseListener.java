/*
 * Click handler that closes the order settings screen by finishing the activity it was built with.
 */
package com.zalnero.form.Classes;

import android.view.View;

final class GeneralConfigPedidosCloseListener implements View.OnClickListener {
	final GeneralConfigPedidos activity;

	GeneralConfigPedidosCloseListener(GeneralConfigPedidos GeneralConfigPedidos) {
		this.activity = GeneralConfigPedidos;
	}

	@Override
	public final void onClick(View v) {

		this.activity.finish();

	}
}
