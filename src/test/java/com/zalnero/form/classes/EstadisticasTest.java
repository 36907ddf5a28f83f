package com.zalnero.form.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The statistics screens: forms sent and payments between two dates, and the retry dialog. */
@RunWith(RobolectricTestRunner.class)
public class EstadisticasTest {

	@Before
	public void setUp() {
		String server = TestServer.up();
		TestServer.reset();
		TestServer.imei("356938035643809");
		RuntimeEnvironment.getApplication().getSharedPreferences("PrefsFile", 0).edit()
				.putString("ServerUrl", server.substring(7, server.indexOf('/', 7))).commit();
		// the work server the entry screen sets from the "ServerWork" pref
		ServerApi.serverBaseUrl = server;
	}

	/** Picks 2020-01-01 to 2099-12-31 on the screen and presses Consultar. */
	static <T extends Activity> T consult(T screen) {
		((DatePicker) screen.findViewById(R.id.datepickerdesde)).updateDate(2020, 0, 1);
		((DatePicker) screen.findViewById(R.id.datepickerhasta)).updateDate(2099, 11, 31);
		screen.findViewById(R.id.resultconsultar).performClick();
		ShadowLooper.idleMainLooper();
		return screen;
	}

	static String result(Activity screen) {
		return ((TextView) screen.findViewById(R.id.textoresultestadistica)).getText().toString();
	}

	@Test
	public void aFormSentIsCounted() {
		Estadisticas menu = Robolectric.setupActivity(Estadisticas.class);
		menu.findViewById(R.id.estadisticasform).performClick();
		Intent forms = shadowOf(menu).getNextStartedActivity();
		assertEquals(EstadisticaFormularios.class.getName(), forms.getComponent().getClassName());
		String before = result(consult(Robolectric.buildActivity(EstadisticaFormularios.class, forms).setup().get()));
		assertTrue(before, before.endsWith("2020-1-1 y 2099-12-31 \n es:0"));
		assertTrue(new HttpHelper(ServerApi.serverBaseUrl + "?Form=8&DeviceID=356938035643809&FormData=Arroz@@12@@")
				.getResponseLongTimeout().startsWith("OK"));
		String after = result(consult(Robolectric.setupActivity(EstadisticaFormularios.class)));
		assertTrue(after, after.endsWith("es:1"));
	}

	@Test
	public void noServerAnswerAsksToRetry() {
		for (Class<? extends Activity> type : new Class[] { EstadisticaFormularios.class, EstadisticaCobros.class }) {
			TestServer.online(false);
			Activity screen = consult(Robolectric.setupActivity(type));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("", result(screen));

			// Reintentar asks again, now with an answer.
			TestServer.online(true);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(result(screen), result(screen).endsWith(type == EstadisticaCobros.class ? "Cantidad: 0\nMonto: 0.0" : "es:0"));

			// Cancelar closes the screen.
			TestServer.online(false);
			screen.findViewById(R.id.resultconsultar).performClick();
			ShadowLooper.idleMainLooper();
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(screen.isFinishing());
		}
	}
}
