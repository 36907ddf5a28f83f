package com.zalnero.form.Classes;

import android.view.View;

import com.zalnero.form.GPS.ServerApi;

/**
 * Queries collection totals for the range in the two date pickers and writes them to the result
 * text.
 */
final class CobrosDateSearchListener implements View.OnClickListener {
	final EstadisticaCobros activity;

	CobrosDateSearchListener(EstadisticaCobros EstadisticaCobros) {
		this.activity = EstadisticaCobros;
	}

	@Override
	public final void onClick(View v) {
		int day1 = this.activity.fromDatePicker.getDayOfMonth();
		// DatePicker months are zero-based, hence the +1. For March 5 the month is 2 and becomes
		// 3, giving "-3-5" with no zero padding.
		int month1 = 1 + this.activity.fromDatePicker.getMonth();
		int year1 = this.activity.fromDatePicker.getYear();

		int day2 = this.activity.toDatePicker.getDayOfMonth();
		int month2 = 1 + this.activity.toDatePicker.getMonth();
		int year2 = this.activity.toDatePicker.getYear();

		String fecha1 = year1+"-"+month1+"-"+day1;
		String fecha2 = year2+"-"+month2+"-"+day2;

		String text = "Información \n entre las fechas: \n" + fecha1 + " y "
				+ fecha2 + " es:\n";
		try {
		String result = ServerApi.getCollectionStats(fecha1, fecha2);

		if (result == "-1") {
			this.activity.runOnUiThread(new CobrosNoConnectionDialog(this));
		}
		else
		{
		String token = "@@";
		String[] resultArray = null;
		// The reply is split on "@@": element 0 is the count and element 1 the amount. A reply
		// with fewer parts throws, the text is left unchanged and the retry dialog is shown.
		resultArray = ServerApi.splitString(result, token);
		text += "Cantidad: ";
		text += resultArray[0];
		text += "\n";
		text += "Monto: ";
		text += resultArray[1];
		
		this.activity.resultText.setText(text);
		}
	} catch (Exception e) {
		this.activity.runOnUiThread(new CobrosNoConnectionDialog(this));
	}
	}
}
