/*
 * Reads the two date pickers of EstProductVendidos and opens ProductosVendidos with the chosen
 * range sent as the "fecha1" and "fecha2" extras.
 */
package com.zalnero.form.Sales;

import android.content.Intent;
import android.view.View;

final class EstProductVendidosSearchListener
	implements View.OnClickListener {
      final EstProductVendidos activity;
      EstProductVendidosSearchListener(EstProductVendidos parent) {
	      activity = parent;
	}
	@Override public final void onClick(View v) {
		  int dayf = activity.fromPicker.getDayOfMonth();
		  // DatePicker months are zero-based, so one is added and the first month is sent as 1.
		  int monthf = activity.fromPicker.getMonth() + 1;
		  int yearf = activity.fromPicker.getYear();

		  int dayt = activity.toPicker.getDayOfMonth();
		  int montht = activity.toPicker.getMonth() + 1;
		  int yeart = activity.toPicker.getYear();
	
		  // Parts are not zero-padded, so year Y, month 3, day 5 gives "Y-3-5" rather than
		  // "Y-03-05".
		  String startDate =  yearf+"-"+monthf+"-"+dayf;
		  String endDate =  yeart+"-"+montht+"-"+dayt;

		  Intent intent = new Intent().setClass( activity, ProductosVendidos.class);
		  intent.putExtra("fecha1", startDate);
		  intent.putExtra("fecha2", endDate);
		  activity.startActivity(intent);
	}
}
