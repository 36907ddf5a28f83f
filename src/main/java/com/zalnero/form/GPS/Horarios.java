/*
 * onCreate sets up the window title and binds one checkbox and a start and end TimePicker for each
 * weekday. It fills them from the schedules and the flag that ServerApi has stored. The back, save
 * and cancel buttons get listener objects that hold this activity, and the widget and schedules
 * fields are package-private, within reach of those listeners.
 */
package com.zalnero.form.GPS;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TimePicker;

import com.zalnero.form.R;

import java.util.Vector;

/**
 * Schedules screen: per weekday an enable flag and start/end times, plus the switch that puts the
 * schedules in effect. Saving goes through SaveSchedulesListener; Cancel and back leave unsaved.
 */
public class Horarios extends Activity {

	/**
	 * The seven schedules, Monday (0) to Sunday (6), as loaded from the preferences.
	 */
	Vector schedules;

	CheckBox scheduleEnabledCheck;
	CheckBox mondayCheck, tuesdayCheck, wednesdayCheck, thursdayCheck,
			fridayCheck, saturdayCheck, sundayCheck;
	TimePicker mondayStart, tuesdayStart, wednesdayStart, thursdayStart,
			fridayStart, saturdayStart, sundayStart;
	TimePicker mondayEnd, tuesdayEnd, wednesdayEnd, thursdayEnd,
			fridayEnd, saturdayEnd, sundayEnd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Failures in the title setup are ignored; the lookups below still rely on setContentView
		// having run.
		try {
			// requestWindowFeature must come before setContentView.
			boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.lyhorarios);
			if (customTitle) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.lytittle);
			}
		} catch (Exception e) {
		}

		((ImageButton) findViewById(R.id.buttonback))
				.setOnClickListener(new HorariosCloseListener(this));

		// Each ID must exist in lyhorarios; a missing one gives null here, and the first use of
		// that widget throws.
		scheduleEnabledCheck = (CheckBox) findViewById(R.id.horariosActivosChk);
		mondayCheck = (CheckBox) findViewById(R.id.horariosLunesChk);
		mondayStart = (TimePicker) findViewById(R.id.horariosLunesInicio);
		mondayEnd = (TimePicker) findViewById(R.id.horariosLunesFin);
		tuesdayCheck = (CheckBox) findViewById(R.id.horariosMartesChk);
		tuesdayStart = (TimePicker) findViewById(R.id.horariosMartesInicio);
		tuesdayEnd = (TimePicker) findViewById(R.id.horariosMartesFin);
		wednesdayCheck = (CheckBox) findViewById(R.id.horariosMiercolesChk);
		wednesdayStart = (TimePicker) findViewById(R.id.horariosMiercolesInicio);
		wednesdayEnd = (TimePicker) findViewById(R.id.horariosMiercolesFin);
		thursdayCheck = (CheckBox) findViewById(R.id.horariosJuevesChk);
		thursdayStart = (TimePicker) findViewById(R.id.horariosJuevesInicio);
		thursdayEnd = (TimePicker) findViewById(R.id.horariosJuevesFin);
		fridayCheck = (CheckBox) findViewById(R.id.horariosViernesChk);
		fridayStart = (TimePicker) findViewById(R.id.horariosViernesInicio);
		fridayEnd = (TimePicker) findViewById(R.id.horariosViernesFin);
		saturdayCheck = (CheckBox) findViewById(R.id.horariosSabadoChk);
		saturdayStart = (TimePicker) findViewById(R.id.horariosSabadoInicio);
		saturdayEnd = (TimePicker) findViewById(R.id.horariosSabadoFin);
		sundayCheck = (CheckBox) findViewById(R.id.horariosDomingoChk);
		sundayStart = (TimePicker) findViewById(R.id.horariosDomingoInicio);
		sundayEnd = (TimePicker) findViewById(R.id.horariosDomingoFin);

		// The pickers show what is saved; a day never saved shows the Schedule defaults.
		schedules = ServerApi.loadSchedules(this);
		// The on/off switch is stored apart from the per-day flags, so a day can be enabled while
		// the schedules as a whole are off.
		scheduleEnabledCheck.setChecked(ServerApi.isSchedulesActive(this));
		// Each call pairs a day index with that day's own widgets; a swapped argument would show
		// one day's times under another day's label.
		showSchedule(0, mondayCheck, mondayStart, mondayEnd);
		showSchedule(1, tuesdayCheck, tuesdayStart, tuesdayEnd);
		showSchedule(2, wednesdayCheck, wednesdayStart, wednesdayEnd);
		showSchedule(3, thursdayCheck, thursdayStart, thursdayEnd);
		showSchedule(4, fridayCheck, fridayStart, fridayEnd);
		showSchedule(5, saturdayCheck, saturdayStart, saturdayEnd);
		showSchedule(6, sundayCheck, sundayStart, sundayEnd);

		((Button) findViewById(R.id.horariosGuardarBtn))
				.setOnClickListener(new SaveSchedulesListener(this));
		((Button) findViewById(R.id.horariosCancelarBtn))
				.setOnClickListener(new HorariosCancelListener(this));
	}

	/**
	 * Precondition: schedules holds at least day + 1 entries, each a Schedule, or this throws.
	 */
	private void showSchedule(int day, CheckBox check, TimePicker start,
			TimePicker end) {
		Schedule schedule = (Schedule) schedules.elementAt(day);
		check.setChecked(schedule.isEnabled());
		// 24-hour view, so a start of 14:05 shows as 14:05 instead of 2:05 PM.
		start.setIs24HourView(true);
		start.setCurrentHour(schedule.getStartHour());
		start.setCurrentMinute(schedule.getStartMinute());
		end.setIs24HourView(true);
		end.setCurrentHour(schedule.getEndHour());
		end.setCurrentMinute(schedule.getEndMinute());
	}
}
