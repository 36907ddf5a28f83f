/*
 * Robolectric tests that drive the statistics menu and its two result screens against the test
 * server from TestServer. Each test first registers a device and points ServerApi.serverBaseUrl at
 * the running server, so every query a screen makes goes there. The first test reads the form
 * count, sends one form straight over HTTP, and reads the count again. The second switches the
 * server off and on around the retry dialog of both result screens.
 */
package com.zalnero.form.classes;

import static com.zalnero.form.TestServer.consultStatistics;
import static com.zalnero.form.TestServer.statisticsResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalnero.form.Classes.EstadisticaCobros;
import com.zalnero.form.Classes.EstadisticaFormularios;
import com.zalnero.form.Classes.Estadisticas;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;
import com.zalnero.form.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The statistics screens: forms sent and payments between two dates, and the retry dialog. */
@RunWith(RobolectricTestRunner.class)
public class EstadisticasTest {

	@Before
	public void setUp() {
		// Must run before any screen is built, since the screens read the registered device when
		// they query.
		TestServer.setUpRegisteredDevice();
		// the work server the entry screen sets from the "ServerWork" pref
		ServerApi.serverBaseUrl = TestServer.up();
	}

	@Test
	public void aFormSentIsCounted() {
		Estadisticas menu = Robolectric.setupActivity(Estadisticas.class);
		menu.findViewById(R.id.estadisticasform).performClick();
		Intent forms = shadowOf(menu).getNextStartedActivity();
		assertEquals(EstadisticaFormularios.class.getName(), forms.getComponent().getClassName());
		String before = statisticsResult(
				consultStatistics(Robolectric.buildActivity(EstadisticaFormularios.class, forms).setup().get()));
		// With no sends yet, the default range runs from 2020-1-1 to 2099-12-31 and the count is
		// 0.
		assertTrue(before, before.endsWith("2020-1-1 y 2099-12-31 \n es:0"));
		// Form 8 is sent directly, not through a screen; the count check below only means
		// something if this reply starts with "OK".
		assertTrue(new HttpHelper(ServerApi.serverBaseUrl + "?Form=8&DeviceID=356938035643809&FormData=Arroz@@12@@")
				.getResponseLongTimeout().startsWith("OK"));
		// A new screen is built and queried rather than reusing the first, so the count is read
		// from the server again.
		String after = statisticsResult(consultStatistics(Robolectric.setupActivity(EstadisticaFormularios.class)));
		assertTrue(after, after.endsWith("es:1"));
	}

	@Test
	public void noServerAnswerAsksToRetry() {
		// Both result screens share the same retry and cancel behaviour, so the same steps are run
		// on each.
		for (Class<? extends Activity> type : new Class[] { EstadisticaFormularios.class, EstadisticaCobros.class }) {
			TestServer.online(false);
			Activity screen = consultStatistics(Robolectric.setupActivity(type));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// While the server is down, the result view stays empty until a retry succeeds.
			assertEquals("", statisticsResult(screen));

			// Reintentar asks again, now with an answer.
			TestServer.online(true);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Lets the main looper deliver the retried answer before the result text is read.
			ShadowLooper.idleMainLooper();
			// The payments screen ends with a count and an amount, while the forms screen ends
			// with the count alone.
			assertTrue(statisticsResult(screen),
					statisticsResult(screen).endsWith(type == EstadisticaCobros.class ? "Cantidad: 0\nMonto: 0.0" : "es:0"));

			// Cancelar closes the screen.
			TestServer.online(false);
			// Clicking the result view queries again; with the server off this brings the dialog
			// back for the cancel check.
			screen.findViewById(R.id.resultconsultar).performClick();
			ShadowLooper.idleMainLooper();
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(screen.isFinishing());
		}
	}
}
