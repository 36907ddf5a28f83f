/*
 * Click listener that closes the ProductosVendidos activity it was built with by calling finish on
 * it.
 */
package com.zalnero.form.Sales;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
	final ProductosVendidos activity;
	
    CloseActivityListener(ProductosVendidos a) {
        activity = a;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
