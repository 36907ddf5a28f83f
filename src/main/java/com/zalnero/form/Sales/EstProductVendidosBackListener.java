/*
 * Click handler that finishes the EstProductVendidos activity passed to its constructor, whichever
 * view triggered it.
 */
package com.zalnero.form.Sales;

import android.view.View;

final class EstProductVendidosBackListener
	implements View.OnClickListener {
      final EstProductVendidos activity;
      EstProductVendidosBackListener(EstProductVendidos parent) {
	      activity = parent;
	}
	@Override public final void onClick(View v) {
		  activity.finish();
     }
}
