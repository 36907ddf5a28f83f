/*
 * Opens a date picker preset to today when a date field gains focus. It stores the field in
 * forms.pickerView and sends the pick to DatePickerFocusSetListener.
 */
package com.zalnero.form.forms;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class DatePickerFocusListener implements View.OnFocusChangeListener {
    final Forms forms;

    DatePickerFocusListener(Forms forms) {
        this.forms = forms;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        // Losing focus also calls this method. Ignoring that call stops the dialog from opening as
        // the user leaves the field.
        if (hasFocus)
        {
            Calendar calendar = Calendar.getInstance();
            forms.pickerYear = calendar.get(Calendar.YEAR);
            forms.pickerMonth = calendar.get(Calendar.MONTH);
            forms.pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
            forms.pickerView = v;
            DatePickerDialog datepickerdialog = new DatePickerDialog(forms, new DatePickerFocusSetListener(this), forms.pickerYear, forms.pickerMonth, forms.pickerDay);
            datepickerdialog.show();
        }
    }
}
