/*
 * Click listener that finishes the CreateSales activity given to its constructor when tapped.
 */
package com.zalnero.form.Sales;

import android.view.View;

final class CloseSalesListener implements View.OnClickListener {
	final CreateSales sales;
	
	CloseSalesListener(CreateSales s) {
        sales = s;
    }

    @Override
    public final void onClick(View view) {
        sales.finish();
    }
}
