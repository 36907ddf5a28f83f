/*
 * Finishes the MenuForm activity it was built with when the attached view is clicked.
 */
package com.zalnero.form.forms;

import android.view.View;

final class MenuCloseListener implements View.OnClickListener {
	final MenuForm menu;
	
	MenuCloseListener(MenuForm mf) {
		menu = mf;
	}
	
	@Override
	public final void onClick(View arg0) {
		menu.finish();
	}
}
