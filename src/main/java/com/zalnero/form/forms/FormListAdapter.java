/*
 * Shows FormItem entries as form_info rows, each with a count label and a checkbox;
 * ItemCheckListener writes checkbox clicks back into the item's selected flag.
 */
package com.zalnero.form.forms;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnero.form.R;

import java.util.ArrayList;

final class FormListAdapter extends ArrayAdapter {
	final SincronizarForm activity;
	public ArrayList items = new ArrayList();

	public FormListAdapter(SincronizarForm sf, Context context, ArrayList objects) {
		super(context, R.layout.form_info, objects);
		activity = sf;
		
		// Rows are read from this copy while the superclass keeps the list it was given, so both
		// must hold the same items for the row count and the rows to agree.
		items.addAll(objects);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		
		Log.v("ConvertView", String.valueOf(position));

		ItemViewHolder holder;
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.form_info, null);

			holder = new ItemViewHolder(this, (byte) 0);

			holder.label = (TextView) vi.findViewById(R.id.code);
			holder.check = (CheckBox) vi.findViewById(R.id.checkBox1);
			
			vi.setTag(holder);
			
			// The listener is attached once per new row; the tag set below tells it which item the
			// row shows at the moment of the click.
			holder.check.setOnClickListener(new ItemCheckListener(this));
			

		} 
		else {
			holder = (ItemViewHolder) vi.getTag();
		}

		FormItem listValue = (FormItem) items.get(position);
		
		// For example, an item with count 3 shows " (3)" here, and its label becomes the checkbox
		// text.
		holder.label.setText(" (" + listValue.count + ")");
		holder.check.setText(listValue.label);
		holder.check.setChecked(listValue.selected);
		holder.check.setTag(listValue);
		return vi;
	}
};
