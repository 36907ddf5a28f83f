/*
 * Adapts a list of FileEntry objects to file_view rows, showing each entry's title and subtitle in
 * two text views.
 */
package com.zalnero.form.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnero.form.R;

import java.util.List;

public final class FormArrayAdapter extends ArrayAdapter {
	private Context context = null;
	private List items = null;
	private int layoutId;

	public FormArrayAdapter(Context c, List i) {
		super(c, R.layout.file_view, i);
		context = c;
		layoutId = R.layout.file_view;
		items = i;
	}

	/**
	 * The cast is unchecked, so every element of the list must be a FileEntry; an index outside
	 * the list throws.
	 */
	public FileEntry getForm(int index) {
		return (FileEntry) items.get(index);
	}

	public Object getItem(int index){
		return getForm(index);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and file_view is inflated only when no row is given.
		if (convertView == null){
			LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(layoutId, null);
		}
		FileEntry item = (FileEntry)items.get(position);
		// A null entry leaves whatever text the row already had, which on a recycled row is the
		// text of another entry.
		if (item != null) {
			TextView titleView = (TextView)convertView.findViewById(R.id.formselecttv1);
			TextView subtitleView = (TextView)convertView.findViewById(R.id.formselecttv2);
			// Either text view may be missing from the layout; it is then skipped instead of
			// failing.
			if (titleView != null){
				titleView.setText(item.getTitle());
			}
			if (subtitleView != null){
				subtitleView.setText(item.getSubtitle());
			}
		}
		return convertView;
	}
}
