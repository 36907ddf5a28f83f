/*
 * Robolectric tests of device registration against TestServer. A fresh install walks EnterScr,
 * country, installer credentials, licence, selector, the personal form and completion into Main,
 * and a second start then shows the GPS menu. The other tests cover the credentials, personal,
 * corporate and phone-change screens, including the messages shown once TestServer is taken
 * offline. setUp resets the server and sets ServerApi.serverBaseUrl again before each test, so no
 * test sees an account or address left by another.
 */
package com.zalnero.form.registration;

import static com.zalnero.form.TestServer.alertMessage;
import static com.zalnero.form.TestServer.alertShown;
import static com.zalnero.form.TestServer.nextStartedActivity;
import static com.zalnero.form.TestServer.startNextActivity;
import static com.zalnero.form.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.zalnero.form.GPS.Main;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;
import com.zalnero.form.TestServer;
import com.zalnero.form.enter.EnterScr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	/**
	 * The IMEI TestServer reports for this device; the phone-change test moves an existing account
	 * onto it.
	 */
	static final String NEW_IMEI = "490154203237518";
	/**
	 * The no-connection alert text, with the accented letter written as a Unicode escape.
	 */
	static final String CONNECTION = "Favor, Verifique su conexi\u00f3n a internet";
	Context app;
	String server;

	@Before
	public void setUp() {
		// up() returns the server's address, which withServer hands to single screens through the
		// "server" extra.
		server = TestServer.up();
		TestServer.reset();
		// Each test starts from the reset server with this device's IMEI set, so registrations
		// land on NEW_IMEI.
		TestServer.imei(NEW_IMEI);
		ServerApi.serverBaseUrl = "";
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Builds the screen with the given intent, runs it through its setup lifecycle and returns the
	 * live instance.
	 */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent withServer(String server) {
		return new Intent().putExtra("server", server);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Only the name varies between calls; the e-mail keeps a "+" so the tests can check it reaches
	 * the server unchanged. The accept press is part of the helper, so each call is one
	 * submission.
	 */
	static void fillPersonal(RegPersonal a, String name) {
		type(a, R.id.UPerNombre, name);
		type(a, R.id.UPerApellido, "Rojas");
		type(a, R.id.UPerTelefono, "88887777");
		type(a, R.id.UPerCorreo, "ana+ventas@correo.example");
		a.acceptButton.performClick();
	}

	/** The server's newest account record (cuenta: loginId;usuario;password;numero;imei;...;telefono;correo). */
	static String[] lastAccount() {
		// Takes the last entry of the served list, so it throws if the server holds no account
		// yet.
		return TestServer.served("cuenta").get(TestServer.served("cuenta").size() - 1);
	}

	@Test
	public void freshInstallRegistersAndNextStartShowsMenu() throws Exception {
		EnterScr enter = Robolectric.buildActivity(EnterScr.class).setup().get();
		RegPais pais = startNextActivity(enter, RegPais.class);
		// Taps the first country in the list.
		pais.countryList.performItemClick(null, 0, 0);
		Credentials credentials = startNextActivity(pais, Credentials.class);
		type(credentials, R.id.usuariotext, "instalador");
		type(credentials, R.id.passtext, "clave123");
		credentials.checkButton.performClick();
		// Left and come back to: the licence and selector screens still pass their server on.
		Licence licence = Robolectric.buildActivity(Licence.class, nextStartedActivity(credentials, Licence.class))
				.setup().pause().resume().get();
		licence.findViewById(R.id.licAcepto).performClick();
		RegSelector selector = Robolectric.buildActivity(RegSelector.class, nextStartedActivity(licence, RegSelector.class))
				.setup().pause().resume().get();
		selector.findViewById(R.id.regselPersonal).performClick();
		RegPersonal personal = startNextActivity(selector, RegPersonal.class);
		fillPersonal(personal, "Ana");
		RegComplete complete = startNextActivity(personal, RegComplete.class);
		// Registration saved an account id, and it is not the "0" placeholder.
		String id = ServerApi.getSavedId(app);
		assertNotEquals("0", id);
		// Index 9 of the account record is the e-mail, stored with its "+" as typed.
		assertEquals("ana+ventas@correo.example", lastAccount()[9]);
		complete.findViewById(R.id.RegComFinalizar).performClick();
		nextStartedActivity(complete, Main.class);
		// Finishing registration saved the work URL the server assigned.
		assertEquals("http://cr.sales.example/communicationAndV2/WServicePhoneAnd.aspx", ServerApi.getServerWork(app));

		// A second start of the entry screen, now registered, shows the GPS menu instead of
		// registration.
		EnterScr again = Robolectric.buildActivity(EnterScr.class).setup().get();
		assertTrue(again.findViewById(R.id.enterscrgps).isShown());
		// The saved id authenticates, with authenticate returning 1.
		assertEquals(1, ServerApi.authenticate(id));
	}

	@Test
	public void wrongInstallerGetsToastAndNoAnswerRetryDialog() throws Exception {
		Credentials a = start(Credentials.class, withServer(server));
		type(a, R.id.usuariotext, "instalador");
		type(a, R.id.passtext, "mala");
		a.checkButton.performClick();
		// Waits for the refusal toast before the server goes offline, so the second press is the
		// one that gets no answer.
		waitFor(() -> "credenciales incorrectas".equals(ShadowToast.getTextOfLatestToast()));
		TestServer.online(false);
		a.checkButton.performClick();
		// With no answer, the connection alert appears in place of a toast.
		alertShown(CONNECTION);
	}

	@Test
	public void personalFieldMessagesAndNoAnswer() throws Exception {
		RegPersonal a = start(RegPersonal.class, withServer(server));
		// An empty name, then one with a space, each give their own alert before any request is
		// made.
		fillPersonal(a, "");
		alertShown("Debe de especificar su Nombre");
		fillPersonal(a, "Ana Maria");
		alertShown("El Nombre especificado es invalido. Compruebe que no existan espacios");
		TestServer.online(false);
		fillPersonal(a, "Ana");
		alertShown(CONNECTION);
	}

	@Test
	public void corporateRefusalShowsServerTextThenRegisters() throws Exception {
		// Paused and resumed like the licence screen, so the screen keeps its server across the
		// round trip.
		RegCorporativo a = Robolectric.buildActivity(RegCorporativo.class, withServer(server)).setup().pause().resume().get();
		type(a, R.id.UCorpNombre, "Luis");
		type(a, R.id.UCorpApellido, "Mora");
		type(a, R.id.UCorpTelefono, "+50588886666");
		type(a, R.id.UCorpCuenta, "XYZ99");
		a.acceptButton.performClick();
		// The refusal text comes from the server and names the code that was typed.
		alertShown("El codigo de cuenta XYZ99 no existe");
		type(a, R.id.UCorpCuenta, "ZAL01");
		a.acceptButton.performClick();
		nextStartedActivity(a, RegComplete.class);
		// Index 8 of the account record is the phone number, stored with its leading "+".
		assertEquals("+50588886666", lastAccount()[8]);
		assertEquals(1, ServerApi.authenticate(ServerApi.getSavedId(app)));
	}

	@Test
	public void phoneChangeMovesAccountToNewImei() throws Exception {
		// served() hands back the server's own records: the password gets a "+", kept as typed.
		for (String[] account : TestServer.served("cuenta"))
			account[2] = "pass+1";
		RegCambioTelefono a = start(RegCambioTelefono.class, withServer(server));
		type(a, R.id.UCambioUsuario, "vendedor1");
		type(a, R.id.UCambioPassword, "pass+1");
		a.loginButton.performClick();
		// Waits until the alert on screen is the account list, not only a message.
		waitFor(() -> alertMessage() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		AlertDialog accounts = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(accounts).clickOnItem(0);
		// Picks the first account; pressing the dialog's negative button then carries out the
		// move.
		accounts.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		alertShown("Actualizacion Exitosa").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		nextStartedActivity(a, Main.class);
		// The moved account's id, 1001, is now saved on this device.
		assertEquals("1001", ServerApi.getSavedId(app));
		// The old IMEI gets an empty answer, while NEW_IMEI gets an http address.
		assertEquals("", ServerApi.authenticateServer("356938035643809"));
		assertTrue(ServerApi.authenticateServer(NEW_IMEI).startsWith("http://"));
	}

	@Test
	public void phoneChangeMessages() throws Exception {
		RegCambioTelefono a = start(RegCambioTelefono.class, withServer(server));
		// Each press with a missing or wrong field shows its own alert: first no user, then no
		// password, then a bad pair.
		a.loginButton.performClick();
		alertShown("Introduzca un usuario valido!");
		type(a, R.id.UCambioUsuario, "vendedor1");
		a.loginButton.performClick();
		alertShown("Introduzca su password!");
		type(a, R.id.UCambioPassword, "otra");
		a.loginButton.performClick();
		alertShown("Usuario o Password invalidos...");
	}
}
