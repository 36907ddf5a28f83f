/*
 * Robolectric tests for the entry screen's start-up choice and its menus. A device the server does
 * not know is sent to registration. A known device gets the menu after an online check, unless a
 * work server saved with a future date lets the menu open with no call. setUp starts the server,
 * resets its state and clears ServerApi.serverBaseUrl, so each test starts with no work server in
 * memory. The helper menu saves a server, a login and a date before building the screen. The
 * password helper answers the latest dialog: "0000" is accepted and "1234" is refused.
 */
package com.zalnero.form.enter;

import static com.zalnero.form.TestServer.alertMessage;
import static com.zalnero.form.TestServer.nextStartedActivity;
import static com.zalnero.form.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.zalnero.form.Classes.Estadisticas;
import com.zalnero.form.Classes.GeneralConfig;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.Classes.SyncRecord;
import com.zalnero.form.GPS.Horarios;
import com.zalnero.form.GPS.Main;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;
import com.zalnero.form.TestServer;
import com.zalnero.form.data.SincronizarDataGeneral;
import com.zalnero.form.forms.MenuForm;
import com.zalnero.form.registration.RegPais;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterScrTest {
	/**
	 * The tests show that this device id leads to the menu and UNKNOWN leads to registration.
	 */
	static final String KNOWN = "356938035643809";
	static final String UNKNOWN = "490154203237518";
	static final String KNOWN_LOGIN = "1001";
	String server;

	@Before
	public void setUp() {
		server = TestServer.up();
		TestServer.reset();
		// The cleared URL keeps a server set by another test from being used here.
		ServerApi.serverBaseUrl = "";
	}

	/**
	 * Types into the password dialog that is showing and presses its DiaSalirSalir button.
	 */
	static void password(String typed) {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.DiaPass)).setText(typed);
		d.findViewById(R.id.DiaSalirSalir).performClick();
	}

	/** A work server saved with its date: the start opens the menu with no call. */
	EnterScr menu(String date) {
		// The date is saved as day-month-year; the tests use a future date to skip the check and a
		// past date to force it.
		Context app = RuntimeEnvironment.getApplication();
		ServerApi.saveServerWork(app, server);
		ServerApi.saveId(app, KNOWN_LOGIN);
		SyncRecord record = new SyncRecord();
		record.setData(date);
		new SfmaDatabaseHelper(app).insertServer(record);
		return Robolectric.buildActivity(EnterScr.class).setup().get();
	}

	static boolean menuShown(Activity a) {
		// Also false when the current layout has no such button, such as before the online check
		// ends.
		return a.findViewById(R.id.enterscrgps) != null && a.findViewById(R.id.enterscrgps).isShown();
	}

	/** The menu shown after an online check answers its buttons. */
	static void menuWorks(Activity a) {
		// The online check runs in the background, so this waits for the menu instead of checking
		// it once.
		waitFor(() -> menuShown(a));
		a.findViewById(R.id.enterscrgps).performClick();
		nextStartedActivity(a, Main.class);
	}

	@Test
	public void unknownImeiOpensRegistration() throws Exception {
		TestServer.imei(UNKNOWN);
		EnterScr a = Robolectric.buildActivity(EnterScr.class).setup().get();
		nextStartedActivity(a, RegPais.class);
	}

	@Test
	public void knownImeiShowsMenuAfterOnlineCheck() throws Exception {
		TestServer.imei(KNOWN);
		ServerApi.saveId(RuntimeEnvironment.getApplication(), KNOWN_LOGIN);
		EnterScr a = Robolectric.buildActivity(EnterScr.class).setup().get();
		menuWorks(a);
		assertNotEquals("", ServerApi.getServerWork(a));
		// The check also saves a work server and fills the stored server record.
		assertNotEquals("", a.store.getServer().getData());
	}

	@Test
	public void savedServerWithinDateOpensMenuWithNoCall() {
		TestServer.online(false);
		// The server is off, so the menu can only have come from the saved date.
		assertTrue(menuShown(menu("1-1-2999")));
	}

	@Test
	public void pastDateAuthenticatesAgain() throws Exception {
		EnterScr a = menu("1-1-2000");
		menuWorks(a);
		// A successful check replaces the past date.
		assertNotEquals("1-1-2000", a.store.getServer().getData());
	}

	@Test
	public void noAnswerShowsOfflineDialog() throws Exception {
		TestServer.online(false);
		EnterScr a = menu("1-1-2000");
		waitFor(() -> alertMessage() != null && alertMessage().startsWith("No se pudo verificar"));
		// A failed check leaves the saved date as it was.
		assertEquals("1-1-2000", a.store.getServer().getData());
	}

	@Test
	public void menuButtons() throws Exception {
		EnterScr a = menu("1-1-2999");
		a.findViewById(R.id.enterscrgps).performClick();
		nextStartedActivity(a, Main.class);
		a.findViewById(R.id.enterscrform).performClick();
		nextStartedActivity(a, MenuForm.class);
		a.findViewById(R.id.enterscrestadisticas).performClick();
		nextStartedActivity(a, Estadisticas.class);
		a.findViewById(R.id.enterscrcobros).performClick();
		a.findViewById(R.id.enterscrpedidos).performClick();
		// The collections and orders buttons start no screen.
		assertNull(shadowOf(a).getNextStartedActivity());
		a.findViewById(R.id.enterscrconfiguracion).performClick();
		password("1234");
		assertEquals("Password Invalido", ShadowToast.getTextOfLatestToast());
		// A refused password opens nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
		password("0000");
		nextStartedActivity(a, GeneralConfig.class);
	}

	@Test
	public void optionsMenu() throws Exception {
		EnterScr a = menu("1-1-2999");
		// Offline sync opens with no password; Horarios and Salir need one.
		shadowOf(a).clickMenuItem(R.id.Offline);
		nextStartedActivity(a, SincronizarDataGeneral.class);
		shadowOf(a).clickMenuItem(R.id.Horarios);
		password("0000");
		nextStartedActivity(a, Horarios.class);
		shadowOf(a).clickMenuItem(R.id.Salir);
		password("1234");
		// The exit is held back until the right password is given.
		assertTrue(!a.isFinishing());
		password("0000");
		assertTrue(a.isFinishing());
	}
}
