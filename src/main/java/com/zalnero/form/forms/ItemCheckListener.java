/*
 * Copies a checkbox's checked state into the FormItem stored in its tag, so the choice outlives
 * row recycling in FormListAdapter.
 */
package com.zalnero.form.forms;

import android.view.View;
import android.widget.CheckBox;

final class ItemCheckListener implements View.OnClickListener {
	final FormListAdapter adapter;

	ItemCheckListener(FormListAdapter fla) {
		adapter = fla;
	}

	@Override
	public final void onClick(View v) {
		CheckBox cb = (CheckBox) v;
		FormItem element = (FormItem) cb.getTag();
		element.selected = cb.isChecked();
	} 
}
