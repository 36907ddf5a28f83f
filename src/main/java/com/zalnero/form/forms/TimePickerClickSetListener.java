/*
 * Time-set callback of the dialog TimePickerClickListener opens, reaching Forms through
 * holder.form; hours arrive as 0 to 23 even in 12-hour mode, so 3 PM is written "15:" plus the
 * minutes.
 */
package com.zalnero.form.forms;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

/**
 * Fills the time field picked in the dialog's owning Forms screen with "hours:minutes".
 */
final class TimePickerClickSetListener implements TimePickerDialog.OnTimeSetListener {
	/**
	 * The click listener whose form field leads to pickerView; a view there that is not an
	 * EditText makes the cast throw.
	 */
	final TimePickerClickListener holder;

	TimePickerClickSetListener(TimePickerClickListener tpl) {
		holder = tpl;
	}

	/**
	 * Minutes are not zero-padded, so 9:05 is written as "9:5".
	 */
	public final void onTimeSet(TimePicker view, int hours, int minutes) {
		((EditText) holder.form.pickerView).setText(hours + ":" + minutes);
	}
}
