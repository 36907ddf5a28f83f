/*
 * Opens a time picker preset to the current time when a time field gains focus. It records the
 * field in forms.pickerView and sends the pick to TimePickerFocusSetListener.
 */
package com.zalnero.form.forms;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

final class TimePickerFocusListener implements View.OnFocusChangeListener {
    final Forms forms;

    TimePickerFocusListener(Forms forms) {
        this.forms = forms;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            Calendar calendar = Calendar.getInstance();
            forms.pickerHour = calendar.get(Calendar.HOUR_OF_DAY);
            forms.pickerMinute = calendar.get(Calendar.MINUTE);
            forms.pickerView = v;
            // The false argument turns off 24-hour display, so a preset HOUR_OF_DAY of 14 is shown
            // as 2 PM.
            TimePickerDialog timepickerdialog = new TimePickerDialog(forms, new TimePickerFocusSetListener(this), forms.pickerHour, forms.pickerMinute, false);
            timepickerdialog.show();            
        }
    } 
}
