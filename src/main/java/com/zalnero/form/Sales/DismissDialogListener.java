/*
 * Close button handler for the order detail dialog: it dismisses the Dialog that
 * OrderDetailListener stored in its OrdersPlaced activity's dialog field.
 */
package com.zalnero.form.Sales;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final OrderDetailListener detailListener;

	DismissDialogListener(OrderDetailListener detaillistener) {
		detailListener = detaillistener;
	}

	@Override
	public final void onClick(View view) {
		detailListener.ordersPlaced.dialog.dismiss();
	}
}
