/*
 * Click handler for the time fields of Forms; TimePickerClickSetListener later writes the chosen
 * time into the view saved here.
 */
package com.zalnero.form.forms;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a 12-hour time picker preset to now. It records the clicked view for TimePickerClickSetListener.
 */
final class TimePickerClickListener implements View.OnClickListener {

	
	TimePickerClickListener(Forms form) {
		this.form = form;
	}
	
	@Override
	public final void onClick(View v) {

		Calendar now = Calendar.getInstance();
		// HOUR_OF_DAY gives 0 to 23, so the dialog opens on the current hour even though it shows
		// a 12-hour clock.
		form.pickerHour = now.get(Calendar.HOUR_OF_DAY);
		form.pickerMinute = now.get(Calendar.MINUTE);

		// pickerView is shared on Forms and overwritten by each picker opened; the chosen time
		// goes to whichever view it holds when the time is set.
		form.pickerView = v;
		new TimePickerDialog(form, new TimePickerClickSetListener(this),
				form.pickerHour, form.pickerMinute, false).show();
	}

	/**
	 * The screen whose pickerHour, pickerMinute and pickerView this listener fills, and the
	 * dialog's Context.
	 */
	final Forms form;
}
