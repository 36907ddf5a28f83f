/*
 * Checks the Horarios screen through its widgets and reads back what ServerApi stores. edit turns
 * schedules on and sets a Tuesday window, and the tests compare the widgets and
 * ServerApi.loadSchedules after Guardar, Cancelar or back. Saved schedules outlive the screen, so
 * a second screen opened in the same test shows what the first one saved.
 */
package com.zalnero.form.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TimePicker;

import com.zalnero.form.GPS.Horarios;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The schedules screen: saved with Guardar and shown again; Cancelar and back save nothing. */
@RunWith(RobolectricTestRunner.class)
public class HorariosTest {

	static void set(Horarios h, int id, int hour, int minute) {
		TimePicker picker = (TimePicker) h.findViewById(id);
		picker.setHour(hour);
		picker.setMinute(minute);
	}

	/**
	 * Hour and minute are joined without padding, so eight o'clock shows as "8:0".
	 */
	static String shown(Horarios h, int id) {
		TimePicker picker = (TimePicker) h.findViewById(id);
		return picker.getHour() + ":" + picker.getMinute();
	}

	static void edit(Horarios h) {
		((CheckBox) h.findViewById(R.id.horariosActivosChk)).setChecked(true);
		((CheckBox) h.findViewById(R.id.horariosMartesChk)).setChecked(true);
		set(h, R.id.horariosMartesInicio, 7, 15);
		set(h, R.id.horariosMartesFin, 13, 45);
	}

	@Test
	public void savesAScheduleAndShowsItAgain() {
		Horarios h = Robolectric.setupActivity(Horarios.class);
		// A new screen shows the default start of 8:0.
		assertEquals("8:0", shown(h, R.id.horariosMartesInicio));
		edit(h);
		h.findViewById(R.id.horariosGuardarBtn).performClick();
		// Idling runs the toast and the close queued by Guardar.
		ShadowLooper.idleMainLooper();
		assertEquals("Horarios Guardados!", ShadowToast.getTextOfLatestToast());
		assertTrue(h.isFinishing());
		assertTrue(ServerApi.isSchedulesActive(h));
		// Each schedule prints as index, enabled, start hour, start minute, end hour and end
		// minute. Entry 1 holds the Tuesday edit, and entry 0 keeps the 8:00 to 17:30 default.
		assertEquals("1,true,7,15,13,45", ServerApi.loadSchedules(h).elementAt(1).toString());
		assertEquals("0,false,8,0,17,30", ServerApi.loadSchedules(h).elementAt(0).toString());

		h = Robolectric.setupActivity(Horarios.class);
		assertTrue(((CheckBox) h.findViewById(R.id.horariosActivosChk)).isChecked());
		assertTrue(((CheckBox) h.findViewById(R.id.horariosMartesChk)).isChecked());
		assertFalse(((CheckBox) h.findViewById(R.id.horariosLunesChk)).isChecked());
		assertEquals("7:15", shown(h, R.id.horariosMartesInicio));
		assertEquals("13:45", shown(h, R.id.horariosMartesFin));
	}

	@Test
	public void cancelAndBackLeaveItUnsaved() {
		// Both buttons run in one test, and each pass expects the defaults, so a save by the first
		// pass would fail the second.
		for (int button : new int[] { R.id.horariosCancelarBtn, R.id.buttonback }) {
			Horarios h = Robolectric.setupActivity(Horarios.class);
			edit(h);
			h.findViewById(button).performClick();
			assertTrue(h.isFinishing());
			assertFalse(ServerApi.isSchedulesActive(h));
			assertEquals("1,false,8,0,17,30", ServerApi.loadSchedules(h).elementAt(1).toString());
		}
	}
}
