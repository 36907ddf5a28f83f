/*
 * Time-set callback paired with TimePickerFocusListener; it writes "hours:minutes" into whatever
 * view forms.pickerView holds when the time is set.
 */
package com.zalnero.form.forms;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

final class TimePickerFocusSetListener implements TimePickerDialog.OnTimeSetListener {
    final TimePickerFocusListener timePickerListener;

    TimePickerFocusSetListener(TimePickerFocusListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    /**
     * Hours are 0 to 23 and minutes are unpadded, so 9:05 PM becomes "21:5"; a view that is not an
     * EditText makes the cast throw.
     */
    @Override
    public final void onTimeSet(TimePicker timepicker, int hours, int minutes)
    {
        ((EditText)timePickerListener.forms.pickerView).setText(hours + ":" + minutes);
    }
}
