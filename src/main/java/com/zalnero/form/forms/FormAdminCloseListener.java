/*
 * Finishes the FormAdmin activity it was built with whenever the attached view is clicked.
 */
package com.zalnero.form.forms;

import android.view.View;

final class FormAdminCloseListener implements View.OnClickListener {
	final FormAdmin admin;
	
	FormAdminCloseListener(FormAdmin fa) {
		admin = fa;
	}
	
	@Override
	public final void onClick(View v) {
		admin.finish();
	}
}
