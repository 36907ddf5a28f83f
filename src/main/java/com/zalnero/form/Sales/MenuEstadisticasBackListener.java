/*
 * Finishes the MenuEstadisticasSales activity it was given whenever the view it is set on is
 * clicked.
 */
package com.zalnero.form.Sales;

import android.view.View;

final class MenuEstadisticasBackListener
	implements View.OnClickListener {
      final MenuEstadisticasSales activity;
      MenuEstadisticasBackListener(MenuEstadisticasSales parent) {
	      activity = parent;
	}
	@Override public final void onClick(View v) {
		  activity.finish();
	}
}
