/*
 * Opens a date picker preset to today when a date field is clicked. The chosen date goes to
 * DatePickerClickSetListener, which reaches Forms through this listener.
 */
package com.zalnero.form.forms;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class DatePickerClickListener implements View.OnClickListener {
    final Forms forms;

    DatePickerClickListener(Forms forms) {
        this.forms = forms;
    }

    @Override
    public final void onClick(View v)
    {
        Calendar calendar = Calendar.getInstance();
        forms.pickerYear = calendar.get(Calendar.YEAR);
        forms.pickerMonth = calendar.get(Calendar.MONTH);
        forms.pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Forms has one shared set of picker fields, so pickerView records which input this dialog
        // serves.
        forms.pickerView = v;
        DatePickerDialog datepickerdialog = new DatePickerDialog(forms, new DatePickerClickSetListener(this), forms.pickerYear, forms.pickerMonth, forms.pickerDay);
        datepickerdialog.show();
    }
}
