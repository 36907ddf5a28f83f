/*
 * Robolectric tests of the Settings activity. One test replaces the shown server host, saves it,
 * and checks that ServerApi returns the new value and the screen closes. The other opens the
 * change-password dialog and drives it through a wrong current password, a mismatched confirmation
 * and a valid change, reusing the same dialog instance throughout.
 */
package com.zalnero.form.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.GPS.Settings;
import com.zalnero.form.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The GPS settings screen: server host and password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void savesTheServerHost() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		EditText url = (EditText) settings.findViewById(R.id.urlservertxt);
		// The field opens filled with the stored host, so a value typed here replaces it rather
		// than being added to an empty field.
		assertEquals("main-server.example", url.getText().toString());
		url.setText("127.0.0.1:8080");
		settings.findViewById(R.id.guardarconfigbtn).performClick();
		assertEquals("127.0.0.1:8080", ServerApi.getStoredServerUrl(settings));
		// Saving also finishes the activity, so the screen closes once the host is stored.
		assertTrue(settings.isFinishing());
	}

	/**
	 * Fills the dialog's three password fields and presses its change button, leaving the dialog
	 * in whatever state the result puts it.
	 */
	static void change(Dialog d, String current, String fresh, String confirm) {
		((EditText) d.findViewById(R.id.cambiarpasswordactual)).setText(current);
		((EditText) d.findViewById(R.id.cambiarpasswordnuevo)).setText(fresh);
		((EditText) d.findViewById(R.id.cambiarpasswordconfirmar)).setText(confirm);
		d.findViewById(R.id.cambiopasswordcambiar).performClick();
	}

	@Test
	public void changesThePasswordOnlyWithTheCurrentOneAndAMatchingConfirmation() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		settings.findViewById(R.id.settingscambiarpassword).performClick();
		Dialog d = ShadowDialog.getLatestDialog();

		// "1234" is not the stored password, so the change is refused before the confirmation is
		// even looked at.
		change(d, "1234", "4321", "4321");
		assertEquals("Password actual invalido", ShadowToast.getTextOfLatestToast());
		change(d, "0000", "4321", "4312");
		assertEquals("Passwords No Coinciden", ShadowToast.getTextOfLatestToast());
		// Neither refusal touched the stored password, and the dialog stays open for another try.
		assertEquals("0000", ServerApi.getSavedPassword(settings));
		assertTrue(d.isShowing());

		// Only the right current password with a matching confirmation saves the new one and
		// closes the dialog.
		change(d, "0000", "4321", "4321");
		assertEquals("4321", ServerApi.getSavedPassword(settings));
		assertFalse(d.isShowing());
	}
}
