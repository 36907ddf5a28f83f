/*
 * Drives the Punto and Check In dialogs of the Main map screen and checks what TestServer
 * receives, or what SfmaDatabaseHelper stores while the server is offline. Positions come from
 * LocationManager fixes fed by fix when the Play services package is installed, as in setUp. When
 * that package is removed, they come from GPSReportingService's MOVEMENT_UPDATE broadcasts
 * instead. Sends complete asynchronously, so the tests wait on toasts and served requests rather
 * than asserting at once.
 */
package com.zalnero.form.gps;

import static com.zalnero.form.TestServer.served;
import static com.zalnero.form.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnero.form.Classes.ClientRecord;
import com.zalnero.form.Classes.DetailRecord;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.GPSReportingService;
import com.zalnero.form.GPS.Main;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;
import com.zalnero.form.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map screen: points and check-ins, online and stored, with map fixes or the reporting service's position. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	static final String IMEI = "356938035643809";
	Main main;

	@Before
	public void setUp() {
		// EnterScr has set the working server by the time the menu opens the map.
		ServerApi.serverBaseUrl = TestServer.up();
		TestServer.reset();
		TestServer.imei(IMEI);
		// With this package installed, the fixes that fix feeds through the LocationManager reach
		// the points the screen sends; the last test removes it to switch the screen to the
		// reporting service.
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		main = Robolectric.setupActivity(Main.class);
	}

	static void waitToast(String text) {
		// Polls until the latest toast has the text, so an older toast with the same text also
		// passes; that is why noPositionIsSent resets between waits.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	void fix(double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Idling delivers the simulated fix to the screen's listener on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void point(String name, String description) {
		main.findViewById(R.id.mainBtPunto).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.DiaPuntoNombre)).setText(name);
		((EditText) d.findViewById(R.id.DiaPuntoDescripcion)).setText(description);
		d.findViewById(R.id.DiaPuntoCrear).performClick();
	}

	/** Returns the date the dialog shows. */
	String checkIn(String name) {
		main.findViewById(R.id.checkinBt).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.nombreCheckIn)).setText(name);
		// The date is read before the dialog is confirmed, so it can be compared with what is
		// sent.
		String date = ((TextView) d.findViewById(R.id.fechaHoraCheckIn)).getText().toString();
		d.findViewById(R.id.hacercheckin).performClick();
		return date;
	}

	@Test
	public void pointAndCheckInAtTheMapFixReachTheServer() throws Exception {
		fix(12.1364, -86.2514);
		point("Tienda Nueva", "Junto al mercado");
		waitToast("Marca Creada");
		String[] sent = served("punto").get(0);
		// A point goes out as "device id,lat,lon", with spaces in its name and description turned
		// into '|'.
		assertEquals(IMEI + ",12.1364,-86.2514", sent[0]);
		assertEquals("Tienda|Nueva", sent[1]);
		assertEquals("Junto|al|mercado", sent[2]);

		String date = checkIn("Abarrotes Luna");
		waitToast("Check In realizado");
		sent = served("checkin").get(0);
		assertEquals(IMEI + ",12.1364,-86.2514", sent[0]);
		assertEquals("Abarrotes|Luna", sent[1]);
		// The check-in date is sent with its space replaced by '|' as well.
		assertEquals(date.replace(' ', '|'), sent[2]);

		// South of the equator the latitude is negative, and still a fix.
		fix(-12.0464, -77.0428);
		point("Tienda Sur", "Plaza");
		checkIn("Bodega Sur");
		// The second pair is sent together, so both are awaited before index 1 is read.
		waitFor(() -> served("punto").size() == 2 && served("checkin").size() == 2);
		assertEquals(IMEI + ",-12.0464,-77.0428", served("punto").get(1)[0]);
		assertEquals(IMEI + ",-12.0464,-77.0428", served("checkin").get(1)[0]);
	}

	@Test
	public void withTheServerDownPointAndCheckInAtTheServicePositionAreStored() throws Exception {
		// The screen's MOVEMENT_UPDATE receiver appears only after setup, and a broadcast sent
		// before it is registered would be lost.
		waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.zalnero.form.action.MOVEMENT_UPDATE")).isEmpty());
		String position = IMEI + ",10.48,-66.9";
		// The update carries the position both as the "device id,lat,lon" string and as separate
		// latitude and longitude extras.
		Intent update = new Intent("com.zalnero.form.action.MOVEMENT_UPDATE");
		update.putExtra("com.zalnero.form.GPSReportingService.pos", "Posicion actualizada");
		update.putExtra("com.zalnero.form.GPSReportingService.LatLng", position);
		update.putExtra("com.zalnero.form.GPSReportingService.Lat", "10.48");
		update.putExtra("com.zalnero.form.GPSReportingService.Lng", "-66.9");
		main.sendBroadcast(update);
		shadowOf(Looper.getMainLooper()).idle();
		// Taken offline only after the position is in, so both sends fall back to storage.
		TestServer.online(false);

		point("Bodega", "Esquina");
		waitToast("Marca Almacenada para envio");
		String date = checkIn("Farmacia Sol");
		waitToast("CheckIn Almacenado para envio");

		// Stored as the buffer sender sends them: point (name, description, position),
		// check-in (name, date, position).
		SfmaDatabaseHelper db = new SfmaDatabaseHelper(main);
		ClientRecord p = (ClientRecord) db.getPuntos().get(0);
		assertEquals("Bodega", p.getName());
		assertEquals("Esquina", p.getAddress());
		// The stored point keeps the whole position string in its phone column; the check-in keeps
		// the '|'-joined name and date, with the position in its quantity column.
		assertEquals(position, p.getPhone());
		DetailRecord c = (DetailRecord) db.getCheckIns().get(0);
		assertEquals("Farmacia|Sol", c.getProductName());
		assertEquals(date.replace(' ', '|'), c.getTotal());
		assertEquals(position, c.getQuantity());
		assertTrue(served("punto").isEmpty() && served("checkin").isEmpty());
	}

	/** Punto and Check In answer that there is no position yet, and nothing reaches the server. */
	void noPositionIsSent() {
		point("Bodega", "Esquina");
		waitToast("Todavia no se ha obtenido una posicion valida");
		// Cleared so that the second wait needs a new toast from Check In rather than the one
		// Punto left.
		ShadowToast.reset();
		checkIn("Farmacia Sol");
		waitToast("Todavia no se ha obtenido una posicion valida");
		assertTrue(served("punto").isEmpty() && served("checkin").isEmpty());
	}

	@Test
	public void withoutAPositionNothingIsSent() throws Exception {
		noPositionIsSent();
		// Location turned off: the reporting service tells the map screen so, with a zero position.
		LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, the service broadcasts a LatLng of "0", which the screen must
		// still treat as no position.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		ServiceController<GPSReportingService> service = Robolectric.buildService(GPSReportingService.class)
				.create().startCommand(0, 1);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(sent -> "0".equals(sent.getStringExtra("com.zalnero.form.GPSReportingService.LatLng"))));
		// Idling delivers that broadcast to the screen before Punto and Check In are tried again.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		noPositionIsSent();
		service.destroy();
	}

	@Test
	public void withTheReportingServiceAndNoFixNothingIsSentUntilAFix() throws Exception {
		// No Play services: the map screen listens to GPSReportingService, whose first tick has no fix.
		shadowOf(main.getPackageManager()).removePackage("com.google.android.gms");
		ServerApi.saveServerWork(main, ServerApi.serverBaseUrl);
		main = Robolectric.setupActivity(Main.class);
		ServiceController<GPSReportingService> service = Robolectric.buildService(GPSReportingService.class)
				.create().startCommand(0, 1);
		// The first broadcast comes from the service's first tick, before any fix.
		waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		noPositionIsSent();

		// The service's movement task starts listening about 2 s after its start.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(12.1364);
		location.setLongitude(-86.2514);
		location.setAccuracy(20F);
		LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		// The fix is simulated on every poll until the service records it, because a single fix
		// sent before the service listens would be missed.
		waitFor(() -> {
			shadowOf(manager).simulateLocation(location);
			return service.get().getLastLatitude() != 0.0;
		});
		shadowOf(Looper.getMainLooper()).idle();
		point("Tienda Nueva", "Junto al mercado");
		waitToast("Marca Creada");
		// The point carries the position the service recorded.
		assertEquals(IMEI + ",12.1364,-86.2514", served("punto").get(0)[0]);
		service.destroy();
	}
}
