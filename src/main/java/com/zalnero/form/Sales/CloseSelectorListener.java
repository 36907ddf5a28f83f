/*
 * Click listener that closes the SalesSelector activity it holds by calling finish when the view
 * is tapped.
 */
package com.zalnero.form.Sales;

import android.view.View;

final class CloseSelectorListener implements View.OnClickListener {
	final SalesSelector selector;
	
	CloseSelectorListener(SalesSelector s) {
        selector = s;
    }

    @Override
    public final void onClick(View view) {
        selector.finish();
    }
}
