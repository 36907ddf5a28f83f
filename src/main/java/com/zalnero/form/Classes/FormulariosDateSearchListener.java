/*
 * Query handler for the forms statistics screen. It reads both date pickers and builds
 * year-month-day strings, then passes them to ServerApi.getFormStatistics. On the "-1" branch it
 * posts the retry dialog to the UI thread, and otherwise it appends the reply to the result text.
 */
package com.zalnero.form.Classes;

import android.view.View;

import com.zalnero.form.GPS.ServerApi;

final class FormulariosDateSearchListener implements View.OnClickListener {
	final EstadisticaFormularios activity;

	FormulariosDateSearchListener(EstadisticaFormularios EstadisticaFormularios) {
		this.activity = EstadisticaFormularios;
	}

	@Override
	public final void onClick(View v) {
		int day1 = this.activity.fromDatePicker.getDayOfMonth();
		// DatePicker months count from zero, hence the +1: a January pick gives getMonth 0 and
		// month1 1.
		int month1 = 1 + this.activity.fromDatePicker.getMonth();
		int year1 = this.activity.fromDatePicker.getYear();

		int day2 = this.activity.toDatePicker.getDayOfMonth();
		int month2 = 1 + this.activity.toDatePicker.getMonth();
		int year2 = this.activity.toDatePicker.getYear();
		
		// The parts are not zero-padded, so month 3 and day 5 end as "-3-5".
		String fecha1 = year1+"-"+month1+"-"+day1;
		String fecha2 = year2+"-"+month2+"-"+day2;

		String text = "El numero de formularios enviados \n entre las fechas: \n" + fecha1 + " y "
				+ fecha2 + " \n es:";
		try {
		String result = ServerApi.getFormStatistics(fecha1, fecha2);
		if (result == "-1") {
			this.activity.runOnUiThread(new FormulariosNoConnectionDialog(this));
		}
		else
		{
		// The reply is appended straight after "es:", with no space or line break between them.
		text += result;
		this.activity.resultText.setText(text);
		}
		} catch (Exception ex) {
		}

	}
}
