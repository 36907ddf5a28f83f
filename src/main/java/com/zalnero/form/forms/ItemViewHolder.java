/*
 * Caches a form_info row's label and checkbox in the row's tag, so FormListAdapter can reach them
 * again without searching the row.
 */
package com.zalnero.form.forms;

import android.widget.CheckBox;
import android.widget.TextView;

final class ItemViewHolder {
	final FormListAdapter adapter;
	TextView label;
	CheckBox check;

	private ItemViewHolder(FormListAdapter fla) {
		adapter = fla;
	}

	ItemViewHolder(FormListAdapter fla, byte unused) {
		this(fla);
	}
}
