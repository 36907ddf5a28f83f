package com.zalnero.form;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.zalnero.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * The tests' way to the stand-in web server (stubs/server): one server per JVM, whatever class
 * loader Robolectric gives this class, found again through the port kept in a System property.
 */
public final class TestServer {

	private static final String PORT = "zalnero.standin.port";

	private static String imei = "";
	private static Application watched;

	private TestServer() {
	}

	/** Starts the server once per JVM and points the app's ".example" hosts at it. */
	public static synchronized String up() {
		String port = System.getProperty(PORT);
		if (port == null || control(port, "ping") == null) {
			port = String.valueOf(StandInServer.start(0, null));
			System.setProperty(PORT, port);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		return "http://127.0.0.1:" + port + "/communicationAndV2/WServicePhoneAnd.aspx";
	}

	/** false: every request gets HTTP 503 until online(true). */
	public static void online(boolean online) {
		up();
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
		shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		setDeviceId(application);
		if (watched != application) {
			watched = application;
			application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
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

	private static void setDeviceId(Context context) {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
	}

	private static String control(String port, String order) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/standin?" + order)
					.openConnection(Proxy.NO_PROXY);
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
