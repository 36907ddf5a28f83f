/*
 * Finishes the OrdersPlaced activity passed to its constructor whenever the view it is set on is
 * clicked.
 */
package com.zalnero.form.Sales;

import android.view.View;

final class OrdersPlacedBackListener
    implements View.OnClickListener {
    final OrdersPlaced activity;
    OrdersPlacedBackListener(OrdersPlaced parent) {
        activity = parent;
    }
    @Override public final void onClick(View v) {
            activity.finish();
    }
}
