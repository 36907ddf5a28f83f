/*
 * Saves the Horarios screen. For each weekday it builds a Schedule from that day's check box and
 * its start and end time pickers, placing Monday's widgets at index 0 through Sunday's at index 6.
 * It then passes the list and the master enable box to ServerApi.saveSchedules, shows a toast and
 * finishes the activity.
 */
package com.zalnero.form.GPS;

import android.view.View;
import android.widget.Toast;

    final class SaveSchedulesListener implements View.OnClickListener {
        final Horarios horarios;

        SaveSchedulesListener(Horarios horarios) {
    this.horarios = horarios;
        }

        public final void onClick(View view) {
    // The loop and switch visit indexes 0 to 6 once each, so all seven entries are rebuilt on
    // every save. The schedules list must already hold seven entries, because set replaces by
    // index and throws on a shorter list.
    for (int i = 0; i <= 6; i++)
    {
    switch (i)
    {
    case 0:
      // Each Schedule gets its day index in the constructor, and that index must match the list
      // slot it is set into. Hours come from the pickers as 0..23 and minutes as 0..59.
      Schedule schedule = new Schedule(0);
      schedule.setEnabled(horarios.mondayCheck.isChecked());
      // intValue unboxes the Integer values the pickers return. Hour and minute are stored through
      // separate setters.
      schedule.setStartHour(horarios.mondayStart.getCurrentHour().intValue());
      schedule.setEndHour(horarios.mondayEnd.getCurrentHour().intValue());
      schedule.setStartMinute(horarios.mondayStart.getCurrentMinute().intValue());
      schedule.setEndMinute(horarios.mondayEnd.getCurrentMinute().intValue());
      // set overwrites the previous entry at this index, so days the user did not touch are
      // rewritten with their current widget values.
      horarios.schedules.set(0, schedule);
      break;

    case 1:
      // Cases 1 to 6 repeat the same steps with the widgets of the matching day and the matching
      // index.
      schedule = new Schedule(1);
      schedule.setEnabled(horarios.tuesdayCheck.isChecked());
      schedule.setStartHour(horarios.tuesdayStart.getCurrentHour().intValue());
      schedule.setEndHour(horarios.tuesdayEnd.getCurrentHour().intValue());
      schedule.setStartMinute(horarios.tuesdayStart.getCurrentMinute().intValue());
      schedule.setEndMinute(horarios.tuesdayEnd.getCurrentMinute().intValue());
      horarios.schedules.set(1, schedule);
      break;

    case 2:
      schedule = new Schedule(2);
      schedule.setEnabled(horarios.wednesdayCheck.isChecked());
      schedule.setStartHour(horarios.wednesdayStart.getCurrentHour().intValue());
      schedule.setEndHour(horarios.wednesdayEnd.getCurrentHour().intValue());
      schedule.setStartMinute(horarios.wednesdayStart.getCurrentMinute().intValue());
      schedule.setEndMinute(horarios.wednesdayEnd.getCurrentMinute().intValue());
      horarios.schedules.set(2, schedule);
      break;

    case 3:
      schedule = new Schedule(3);
      schedule.setEnabled(horarios.thursdayCheck.isChecked());
      schedule.setStartHour(horarios.thursdayStart.getCurrentHour().intValue());
      schedule.setEndHour(horarios.thursdayEnd.getCurrentHour().intValue());
      schedule.setStartMinute(horarios.thursdayStart.getCurrentMinute().intValue());
      schedule.setEndMinute(horarios.thursdayEnd.getCurrentMinute().intValue());
      horarios.schedules.set(3, schedule);
      break;

    case 4:
      schedule = new Schedule(4);
      schedule.setEnabled(horarios.fridayCheck.isChecked());
      schedule.setStartHour(horarios.fridayStart.getCurrentHour().intValue());
      schedule.setEndHour(horarios.fridayEnd.getCurrentHour().intValue());
      schedule.setStartMinute(horarios.fridayStart.getCurrentMinute().intValue());
      schedule.setEndMinute(horarios.fridayEnd.getCurrentMinute().intValue());
      horarios.schedules.set(4, schedule);
      break;

    case 5:
      schedule = new Schedule(5);
      schedule.setEnabled(horarios.saturdayCheck.isChecked());
      schedule.setStartHour(horarios.saturdayStart.getCurrentHour().intValue());
      schedule.setEndHour(horarios.saturdayEnd.getCurrentHour().intValue());
      schedule.setStartMinute(horarios.saturdayStart.getCurrentMinute().intValue());
      schedule.setEndMinute(horarios.saturdayEnd.getCurrentMinute().intValue());
      horarios.schedules.set(5, schedule);
      break;

    case 6:
      schedule = new Schedule(6);
      schedule.setEnabled(horarios.sundayCheck.isChecked());
      schedule.setStartHour(horarios.sundayStart.getCurrentHour().intValue());
      schedule.setEndHour(horarios.sundayEnd.getCurrentHour().intValue());
      schedule.setStartMinute(horarios.sundayStart.getCurrentMinute().intValue());
      schedule.setEndMinute(horarios.sundayEnd.getCurrentMinute().intValue());
      horarios.schedules.set(6, schedule);
      break;
    }
    }
    // The master check box is saved alongside the list and is separate from the per-day enabled
    // flags.
    boolean schedulesActive = horarios.scheduleEnabledCheck.isChecked();
    // Saving follows the loop, so the whole rebuilt list is passed in one call.
    ServerApi.saveSchedules(horarios.getApplicationContext(),schedulesActive,horarios.schedules);
        Toast.makeText(horarios.getApplicationContext(), "Horarios Guardados!", Toast.LENGTH_LONG).show();
    // The toast is shown before finish and displays independently of the activity, so it stays
    // visible after the screen closes.
    horarios.finish();
        }
    }
