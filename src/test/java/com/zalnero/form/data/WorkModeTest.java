/*
 * A Robolectric test that picks offline work and then online work on the sync screen, saves each
 * one, and checks the stored "workphonedata" value and the radio button that a freshly built
 * screen shows.
 */
package com.zalnero.form.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The work mode, online or offline, saved to "workphonedata" and shown again. */
@RunWith(RobolectricTestRunner.class)
public class WorkModeTest {

	@Test
	public void workModeIsSavedAndShownAgain() {
		SincronizarDataGeneral screen = Robolectric.setupActivity(SincronizarDataGeneral.class);
		// A fresh install starts in online mode.
		assertTrue(((RadioButton) screen.findViewById(R.id.workingonlinechk)).isChecked());
		// Offline is saved first, so the second pass proves that switching back to online is saved
		// too.
		for (String mode : new String[] { "0", "1" }) {
			int choice = mode.equals("0") ? R.id.workingofflinechk : R.id.workingonlinechk;
			screen.findViewById(choice).performClick();
			screen.findViewById(R.id.saveworkphonebtn).performClick();
			assertEquals("Configuracion guardada", ShadowToast.getTextOfLatestToast());
			assertEquals(mode, ServerApi.getWorkPhoneData(screen));
			// Rebuilt so the checked button has to come from the saved mode.
			screen = Robolectric.setupActivity(SincronizarDataGeneral.class);
			assertTrue(((RadioButton) screen.findViewById(choice)).isChecked());
		}
	}
}
