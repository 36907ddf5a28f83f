/*
 * Date-set callback paired with DatePickerFocusListener; through the holder it reaches whatever
 * view forms.pickerView holds at that moment.
 */
package com.zalnero.form.forms;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * Fills the date field that opened the picker on focus with "day-month-year", the month counted
 * from 1.
 */
final class DatePickerFocusSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerFocusListener holder;

	DatePickerFocusSetListener(DatePickerFocusListener dpl) {
		holder = dpl;
	}

	/**
	 * Month index 11 is written as 12, and day and month are not zero-padded; a view that is not
	 * an EditText makes the cast throw.
	 */
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		((EditText) holder.forms.pickerView).setText(day + "-" + (month + 1) + "-" + year);
	}
}
