/*
 * Click handler on the orders statistics screen. It reads both date pickers into year-month-day
 * strings and starts OrdersPlaced with the two strings as extras. No query runs here.
 */
package com.zalnero.form.Classes;

import android.content.Intent;
import android.view.View;

import com.zalnero.form.Sales.OrdersPlaced;

final class PedidoOpenOrdersListener implements View.OnClickListener {
	final EstadisticaPedido activity;

	PedidoOpenOrdersListener(EstadisticaPedido EstadisticaPedido) {
		this.activity = EstadisticaPedido;
	}

	@Override
	public final void onClick(View v) {

		int day1 = this.activity.fromDatePicker.getDayOfMonth();
		// DatePicker months count from zero, hence the +1: a December pick gives getMonth 11 and
		// month1 12.
		int month1 = 1 + this.activity.fromDatePicker.getMonth();
		int year1 = this.activity.fromDatePicker.getYear();

		int day2 = this.activity.toDatePicker.getDayOfMonth();
		int month2 = 1 + this.activity.toDatePicker.getMonth();
		int year2 = this.activity.toDatePicker.getYear();
		
		// The parts are not zero-padded, so month 3 and day 5 end as "-3-5".
		String fecha1 = year1+"-"+month1+"-"+day1;
		String fecha2 = year2+"-"+month2+"-"+day2;
		

		String text = "Información \n entre las fechas: \n" + fecha1 + " y "
				+ fecha2 + " es:\n";
		
		Intent nextScreen = new Intent().setClass(this.activity, OrdersPlaced.class);
		// The extras are keyed "fecha1" and "fecha2"; the receiving screen has to read these exact
		// keys to get the range.
		nextScreen.putExtra("fecha1", fecha1); 
		nextScreen.putExtra("fecha2", fecha2); 
		this.activity.startActivity(nextScreen);

	}
}
