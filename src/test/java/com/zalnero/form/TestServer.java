/*
 * Test helper that starts or finds the StandInServer and steers it through plain GET requests to
 * its /standin control path, with the orders ping, reset and online. It sets the JVM proxy
 * properties so the app's HTTP calls reach that server. It gives the device's IMEI to the
 * application and to every activity created later. It also offers polling and screen helpers that
 * idle the main Looper until a condition holds. Most helpers call up first, so any of them can be
 * the first one a test uses.
 */
package com.zalnero.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnero.form.GPS.SendDataBufferService;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.data.SincronizacionFinalizada;
import com.zalnero.form.data.SincronizarDataGeneral;
import com.zalnero.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The tests' way to the stand-in web server (stubs/server): one server per JVM, whatever class
 * loader Robolectric gives this class, found again through the port kept in a System property.
 * Also the steps the tests share: waiting on the app's threads, screens, dialogs, the buffer sender.
 */
public final class TestServer {

	/**
	 * System property that keeps the server's port across the class loaders Robolectric creates,
	 * since system properties are shared by the whole JVM.
	 */
	private static final String PORT = "zalnero.standin.port";

	/**
	 * Last IMEI given through imei; setDeviceId applies this value, so activities created later
	 * get it too.
	 */
	private static String imei = "";
	/**
	 * The application whose lifecycle callbacks are registered, so a repeat imei call on the same
	 * application adds no second callback.
	 */
	private static Application watched;

	private TestServer() {
	}

	/** Starts the server once per JVM and points the app's ".example" hosts at it. */
	public static synchronized String up() {
		String port = System.getProperty(PORT);
		// A recorded port whose server no longer answers the ping counts as absent, and a new
		// server is started.
		if (port == null || control(port, "ping") == null) {
			port = String.valueOf(StandInServer.start(0, null));
			System.setProperty(PORT, port);
		}
		// The JDK's default proxy selector reads these properties, so plain HttpURLConnection
		// requests to any host are sent to the server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		// The app's service URL on this server, built from the same port.
		return "http://127.0.0.1:" + port + "/communicationAndV2/WServicePhoneAnd.aspx";
	}

	/**
	 * The server back to its seed, the device given the registered IMEI, and the app's "ServerUrl"
	 * setting on the server as "127.0.0.1:<port>".
	 */
	public static void setUpRegisteredDevice() {
		String url = up();
		reset();
		imei("356938035643809");
		RuntimeEnvironment.getApplication().getSharedPreferences("PrefsFile", 0).edit()
				.putString("ServerUrl", url.substring(7, url.indexOf('/', 7))).commit();
	}

	/** false: every request gets HTTP 503 until online(true). */
	public static void online(boolean online) {
		up();
		// The reply is ignored, so a server that cannot be reached leaves its state unchanged.
		control(System.getProperty(PORT), "online=" + (online ? "1" : "0"));
	}

	/** The server's store back to its seed, and online. */
	public static void reset() {
		up();
		control(System.getProperty(PORT), "reset");
	}

	/** Gives the device this IMEI (READ_PHONE_STATE granted), for activities started later too. */
	public static void imei(String deviceId) {
		imei = deviceId;
		Application application = RuntimeEnvironment.getApplication();
		// The permission is granted to the application, so reading the device id is allowed.
		shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		setDeviceId(application);
		// Registered once per Application; the fresh application Robolectric gives each test gets
		// its own registration.
		if (watched != application) {
			watched = application;
			application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				// Runs before the activity's onCreate, so a screen that reads its device id while
				// starting already sees the IMEI through its own context's TelephonyManager.
				public void onActivityPreCreated(Activity activity, Bundle state) {
					setDeviceId(activity);
				}
				public void onActivityCreated(Activity activity, Bundle state) {
				}
				public void onActivityStarted(Activity activity) {
				}
				public void onActivityResumed(Activity activity) {
				}
				public void onActivityPaused(Activity activity) {
				}
				public void onActivityStopped(Activity activity) {
				}
				public void onActivitySaveInstanceState(Activity activity, Bundle state) {
				}
				public void onActivityDestroyed(Activity activity) {
				}
			});
		}
	}

	/**
	 * Runs the main Looper's due tasks and polls every 20 ms until done, as the app's threads, timers
	 * and the server take their time; fails after 20 s.
	 */
	public static void waitFor(BooleanSupplier done) {
		// 20,000,000,000 ns is 20 s, measured with nanoTime, so wall-clock changes do not shorten
		// it.
		long deadline = System.nanoTime() + 20000000000L;
		// The condition is checked before any idling, so one that is already true returns at once;
		// the deadline is checked only after a false result.
		while (!done.getAsBoolean()) {
			assertTrue("not done within 20 s", System.nanoTime() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt becomes a test failure rather than being ignored.
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next activity started, checks it is the expected one and returns its intent. */
	public static Intent nextStartedActivity(Activity from, Class<? extends Activity> expected) {
		// A one-element array lets the lambda store the intent it found, since a captured local
		// must be effectively final.
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call takes the next one in
		// order.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** The next activity started, created and shown with its intent. */
	public static <T extends Activity> T startNextActivity(Activity from, Class<T> expected) {
		// setup brings the new screen through create, start and resume before it is returned.
		return Robolectric.buildActivity(expected, nextStartedActivity(from, expected)).setup().get();
	}

	/** The message of the alert dialog on screen, or null when none is showing. */
	public static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A null message comes back as the text "null", since String.valueOf is used.
		return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Waits until an alert dialog shows this message, and returns it. */
	public static AlertDialog alertShown(String message) {
		// Only the latest alert dialog is checked; an earlier one with this message no longer
		// counts once another is shown.
		waitFor(() -> message.equals(alertMessage()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks the spinner's entry at position, as a tap does. */
	public static void selectInSpinner(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// Idling runs any work the selection posted to the main Looper, so listeners have run
		// before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** On a statistics screen: 2020-01-01 to 2099-12-31 picked and Consultar pressed. */
	public static <T extends Activity> T consultStatistics(T screen) {
		((DatePicker) screen.findViewById(R.id.datepickerdesde)).updateDate(2020, 0, 1);
		((DatePicker) screen.findViewById(R.id.datepickerhasta)).updateDate(2099, 11, 31);
		// The updateDate months above count from 0, so 0 and 11 mean January and December; idling
		// after the click delivers whatever the query posted.
		screen.findViewById(R.id.resultconsultar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** The text a statistics screen shows as its result. */
	public static String statisticsResult(Activity screen) {
		return ((TextView) screen.findViewById(R.id.textoresultestadistica)).getText().toString();
	}

	/** Offline work chosen and saved on the data screen, and its sync run through its chain of screens. */
	public static void syncOffline() throws Exception {
		// Built with setupActivity, so the three clicks act on a screen that has been created,
		// started and resumed.
		Activity screen = Robolectric.setupActivity(SincronizarDataGeneral.class);
		screen.findViewById(R.id.workingofflinechk).performClick();
		screen.findViewById(R.id.saveworkphonebtn).performClick();
		screen.findViewById(R.id.sincronizardatabtn).performClick();
		Intent next;
		// Builds each started activity in turn, at most 20 steps; the loop ends when a screen
		// starts nothing.
		for (int step = 0; step < 20 && (next = shadowOf(screen).getNextStartedActivity()) != null; step++)
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		// The chain must end on SincronizacionFinalizada, otherwise the test fails.
		assertTrue(screen instanceof SincronizacionFinalizada);
	}

	/** The server's records of that kind (seed and what the app sent), copied under the server's lock. */
	@SuppressWarnings("unchecked")
	public static List<String[]> served(String kind) {
		try {
			// store is a private static field, so it is read by reflection.
			Field store = StandInServer.class.getDeclaredField("store");
			store.setAccessible(true);
			// The list is copied while the class monitor is held, so later writes by the server do
			// not change what the test sees.
			synchronized (StandInServer.class) {
				List<String[]> rows = ((Map<String, List<String[]>>) store.get(null)).get(kind);
				// A kind with no records yields an empty list rather than null.
				return rows == null ? new ArrayList<String[]>() : new ArrayList<String[]>(rows);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The buffer sender started in a fresh process (server known from prefs only) until done. */
	public static void sendBuffer(BooleanSupplier done) throws Exception {
		// The URL is stored in the app's settings and the static serverBaseUrl is emptied, so the
		// service can only find the server through the saved settings.
		ServerApi.saveServerWork(RuntimeEnvironment.getApplication(), up());
		ServerApi.serverBaseUrl = "";
		// The service's flags are static: another test's run may have left the last send empty.
		Field ready = SendDataBufferService.class.getDeclaredField("enviadoEnBuffer");
		ready.setAccessible(true);
		// Set to true before the service is created, so the start does not depend on what an
		// earlier run left.
		ready.set(null, true);
		ServiceController<SendDataBufferService> service = Robolectric.buildService(SendDataBufferService.class)
				.create();
		// The service is destroyed in finally, so it stops even when waitFor fails the test.
		try {
			waitFor(done);
		} finally {
			service.destroy();
		}
	}

	private static void setDeviceId(Context context) {
		// Uses the static imei, so the device id matches the latest imei call.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
	}

	/**
	 * Sends one order to the server's /standin path and returns the reply body, or null on any
	 * failure, which up reads as no server.
	 */
	private static String control(String port, String order) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/standin?" + order)
					.openConnection(Proxy.NO_PROXY);
			// Short timeouts keep a dead port from stalling up: at most 2 s to connect and 5 s to
			// read.
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(5000);
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			return null;
		}
	}
}
