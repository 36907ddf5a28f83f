/*
 * Finishes the FormEnUso screen it was built with whenever the attached view is clicked.
 */
package com.zalnero.form.forms;

import android.view.View;

final class FormUsoCloseListener implements View.OnClickListener {
	final FormEnUso screen;
	
	FormUsoCloseListener(FormEnUso feu) {
		screen = feu;
	}
	
	@Override
	public final void onClick(View v) {
		screen.finish();
	}
}
