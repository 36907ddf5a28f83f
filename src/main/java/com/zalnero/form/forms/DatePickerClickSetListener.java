/*
 * Date-set callback of the dialog that DatePickerClickListener opens; it writes into whatever view
 * forms.pickerView holds when the date is set.
 */
package com.zalnero.form.forms;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * Fills the date field picked in the dialog's owning Forms screen with "day-month-year", the
 * month counted from 1, as the form's own date is written.
 */
final class DatePickerClickSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerClickListener holder;

	DatePickerClickSetListener(DatePickerClickListener dpl) {
		holder = dpl;
	}

	/**
	 * DatePicker months start at 0, so day 5 of month index 2 is written "5-3-" followed by the
	 * year, with no zero padding; a view that is not an EditText makes the cast throw.
	 */
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		((EditText) holder.forms.pickerView).setText(day + "-" + (month + 1) + "-" + year);
	}
}
