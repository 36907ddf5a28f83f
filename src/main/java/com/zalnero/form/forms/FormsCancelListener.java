/*
 * Finishes the Forms activity it was built with when the attached view is clicked.
 */
package com.zalnero.form.forms;

import android.view.View;

final class FormsCancelListener implements View.OnClickListener {
	final Forms forms;
	
	FormsCancelListener(Forms f) {
		forms = f;
	}

	public final void onClick(View widget) {
		forms.finish();
	}
}
