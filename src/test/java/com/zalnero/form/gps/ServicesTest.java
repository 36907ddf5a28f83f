/*
 * Starts the location services, the buffer sender and the manifest receivers directly, then checks
 * the position, point, check-in, form, order, collection and photo records that TestServer
 * receives or SfmaDatabaseHelper keeps. fix feeds positions through the shadow LocationManager
 * with timestamps a minute apart. positionsSent and movementBroadcast read back what the services
 * sent to the server and broadcast to screens. setUp stores the server address but clears the
 * static one, so each service has to load the address from storage.
 */
package com.zalnero.form.gps;

import static com.zalnero.form.TestServer.sendBuffer;
import static com.zalnero.form.TestServer.served;
import static com.zalnero.form.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zalnero.form.Classes.ClientRecord;
import com.zalnero.form.Classes.Contact;
import com.zalnero.form.Classes.DetailRecord;
import com.zalnero.form.Classes.FormPhoto;
import com.zalnero.form.Classes.GpsPosition;
import com.zalnero.form.Classes.OrderRecord;
import com.zalnero.form.Classes.Payment;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.GPSGoogleService;
import com.zalnero.form.GPS.GPSReportingService;
import com.zalnero.form.GPS.SendDataBufferService;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.ShadowToast;

/** The location services, the buffer sender and the receivers that start them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	static final String IMEI = "356938035643809";
	Application app;
	LocationManager locationManager;
	/**
	 * Base time for the fixes; fix adds 60000 ms before each use.
	 */
	long time = System.currentTimeMillis();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		TestServer.reset();
		TestServer.imei(IMEI);
		// EnterScr has stored the working server; a service's process starts with none set.
		ServerApi.saveServerWork(app, TestServer.up());
		ServerApi.serverBaseUrl = "";
		locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
	}

	/** How many position records the server got at lat (the csv at 2: deviceId first, event at 6). */
	static int positionsSent(String lat, String event) {
		int count = 0;
		for (String[] row : served("posicion")) {
			String[] data = row[2].split(",");
			// Only rows for this device at that latitude count, and a null event accepts any
			// event; positionsSent("0.0", "1") counts the start record sent before any fix.
			if (data[0].equals(IMEI) && data[1].equals(lat) && (event == null || data[6].equals(event)))
				count++;
		}
		return count;
	}

	static boolean positionSent(String lat, String event) {
		return positionsSent(lat, event) > 0;
	}

	/** A gps fix a minute after the last one, so the 30 s request lets it through. */
	void fix(double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setAccuracy(20F);
		location.setTime(time += 60000L);
		// The elapsed-realtime stamp moves with the wall time in nanoseconds, so each fix is 60
		// 000 000 000 ns later than the last.
		location.setElapsedRealtimeNanos(time * 1000000L);
		shadowOf(locationManager).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	boolean movementBroadcast(String latLng) {
		// Searches every broadcast so far, so a match from earlier in the test also counts.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.zalnero.form.action.MOVEMENT_UPDATE".equals(intent.getAction())
					&& latLng.equals(intent.getStringExtra("com.zalnero.form.GPSReportingService.LatLng")))
				return true;
		}
		return false;
	}

	@Test
	public void reportingServiceSendsFixesFarEnoughAndKeepsThemOffline() throws Exception {
		// event_type 1 is the value the boot receiver puts on its start intent, as the last test
		// checks.
		Intent boot = new Intent(app, GPSReportingService.class).putExtra("event_type", 1);
		ServiceController<GPSReportingService> service = Robolectric.buildService(GPSReportingService.class, boot)
				.create();
		// No GSM reading (as on an LTE network): the platform reports 99, unknown, sent as 0.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSignalStrength(SignalStrengthBuilder.newBuilder().build());
		// The signal strength is set before startCommand, so the first record already carries it.
		service.startCommand(0, 1);
		waitFor(() -> positionSent("0.0", "1"));
		// Field 10 of the csv holds the signal value.
		assertEquals("0", served("posicion").get(0)[2].split(",")[10]);
		// The movement timer starts tracking from the main Looper.
		waitFor(() -> !shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

		fix(12.1364, -86.2514);
		waitFor(() -> positionSent("12.1364", "0"));
		assertTrue(movementBroadcast(IMEI + ",12.1364,-86.2514"));
		// 100 m: broadcast, not sent; 300 m: sent.
		fix(12.1373, -86.2514);
		assertTrue(movementBroadcast(IMEI + ",12.1373,-86.2514"));
		fix(12.1391, -86.2514);
		waitFor(() -> positionSent("12.1391", "0"));
		assertFalse(positionSent("12.1373", null));

		TestServer.online(false);
		// Offline, the next fix, another 0.0027° on, is stored as a GpsPosition row instead.
		fix(12.1418, -86.2514);
		SfmaDatabaseHelper db = new SfmaDatabaseHelper(app);
		waitFor(() -> !db.getGpsData().isEmpty());
		GpsPosition stored = (GpsPosition) db.getGpsData().get(0);
		assertEquals(12.1418, stored.getLatitude(), 0.0);
		service.destroy();
	}

	@Test
	public void outsideTheScheduleReportingSendsStatus10AndDoesNotTrack() throws Exception {
		// Schedules on, every day disabled: closed now.
		ServerApi.saveSchedules(app, true, ServerApi.loadSchedules(app));
		ServiceController<GPSReportingService> service = Robolectric.buildService(GPSReportingService.class)
				.create().startCommand(0, 1);
		// Outside the schedule, the start sends one record at 0.0 with event 10.
		waitFor(() -> positionSent("0.0", "10"));
		// The movement task's first tick (2 s after the start) is over once a task queued after it
		// on the same timer thread has run.
		Field movement = GPSReportingService.class.getDeclaredField("reportTimer");
		// reportTimer is private, so it is reached by reflection.
		movement.setAccessible(true);
		AtomicBoolean ticked = new AtomicBoolean();
		((Timer) movement.get(service.get())).schedule(new TimerTask() {
			public void run() {
				ticked.set(true);
			}
		}, 2000L);
		waitFor(ticked::get);
		shadowOf(Looper.getMainLooper()).idle();
		// No GPS listener and no second record means the closed schedule kept the service from
		// tracking.
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
		assertEquals(1, positionsSent("0.0", null));
		service.destroy();
	}

	@Test
	public void googleServicePollsTheBestFixAndReportsTheGpsGoingOff() throws Exception {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(12.15);
		location.setLongitude(-86.27);
		location.setAccuracy(40F);
		location.setTime(time);
		// Only a last-known network location is given; the service polls it and reports it without
		// any simulated fix.
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		ServiceController<GPSGoogleService> service = Robolectric.buildService(GPSGoogleService.class)
				.create().startCommand(0, 1);
		waitFor(() -> positionSent("12.15", null));
		assertTrue(movementBroadcast(IMEI + ",12.15,-86.27"));
		assertEquals(12.15, service.get().getLastLatitude(), 0.0);

		// Event 12 records at this latitude are counted before the GPS goes off, so the wait needs
		// a new one together with the toast.
		int offRecords = positionsSent("12.15", "12");
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		waitFor(() -> positionsSent("12.15", "12") > offRecords
				&& "GPS deshabilitado".equals(ShadowToast.getTextOfLatestToast()));
		service.destroy();
	}

	@Test
	public void bufferSenderDeliversStoredRowsAndDeletesThem() throws Exception {
		SfmaDatabaseHelper db = new SfmaDatabaseHelper(app);
		GpsPosition position = new GpsPosition();
		position.setDeviceId(IMEI);
		position.setLatitude(12.1);
		position.setLongitude(-86.2);
		db.insertGpsData(position);
		ClientRecord point = new ClientRecord();
		point.setName("Tienda|Sur");
		point.setAddress("Esquina");
		point.setPhone(IMEI + ",12.1,-86.2");
		db.insertPunto(point);
		DetailRecord checkIn = new DetailRecord();
		checkIn.setProductName("Cliente|Uno");
		checkIn.setTotal("2024/5/3|10:15:00");
		checkIn.setQuantity(IMEI + ",12.1,-86.2");
		db.insertCheckIn(checkIn);
		// sendBuffer runs the sender until all three tables are empty, meaning each row was sent
		// and deleted.
		sendBuffer(() -> db.getGpsData().isEmpty() && db.getPuntos().isEmpty() && db.getCheckIns().isEmpty());
		assertTrue(positionSent("12.1", null));
		String[] sent = served("punto").get(0);
		assertEquals(IMEI + ",12.1,-86.2", sent[0]);
		assertEquals("Tienda|Sur", sent[1]);
		sent = served("checkin").get(0);
		assertEquals(IMEI + ",12.1,-86.2", sent[0]);
		assertEquals("Cliente|Uno", sent[1]);
		// Point and check-in strings arrive exactly as stored, '|' marks included.
		assertEquals("2024/5/3|10:15:00", sent[2]);
	}

	@Test
	public void bufferSenderSendsStoredFormsOrdersAndCollectionsAsTyped() throws Exception {
		SfmaDatabaseHelper db = new SfmaDatabaseHelper(app);
		Contact form = new Contact();
		form.setFormId("1");
		form.setPhone(IMEI);
		// The "{e}" marks in a stored form arrive as spaces, so "{e}&{e}" is sent as " & ".
		form.setEmail("P\u00e9rez{e}&{e}Hijos@@");
		form.setCity("5-3-2024");
		form.setZone("10:15:0");
		db.insertFormData(form);
		OrderRecord order = new OrderRecord();
		order.setClientId(101);
		order.setDeviceId(IMEI);
		order.setOrderDetail("501||2||21.0||0.0||2x1{e}&{e}regalo||0.0||21.0@@");
		db.insertPedido(order);
		Payment payment = new Payment();
		payment.setCuentaCobrarId(9001);
		payment.setAbono(100.0);
		payment.setObservaciones("pago\u00a6parcial\u00a6&\u00a6saldo");
		payment.setCheque("false");
		payment.setDeviceId(IMEI);
		db.insertCobro(payment);
		sendBuffer(() -> db.getFormDatas().isEmpty() && db.getPedidos().isEmpty() && db.getCobros().isEmpty());
		assertEquals("P\u00e9rez & Hijos@@", served("envio").get(0)[3]);
		assertEquals("101", served("pedido").get(0)[2]);
		// The order's client id arrives in column 2, and the collection's observations arrive
		// unchanged in column 5.
		assertEquals("pago\u00a6parcial\u00a6&\u00a6saldo", served("cobro").get(0)[5]);
	}

	@Test
	public void bufferSenderGoesOnToTheNextPhotoWhenAPhotoFileIsGone() throws Exception {
		SfmaDatabaseHelper db = new SfmaDatabaseHelper(app);
		File jpeg = new File(app.getCacheDir(), "foto.jpg");
		try (FileOutputStream out = new FileOutputStream(jpeg)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Only the second photo has a file; the first points at a path that is never written.
		for (String image : new String[] {new File(app.getCacheDir(), "borrada.jpg").getPath(), jpeg.getPath()}) {
			Contact form = new Contact();
			form.setFormId("1");
			form.setPhone(IMEI);
			form.setEmail("Ana@@");
			FormPhoto photo = new FormPhoto();
			// The row id returned by insertFormData links each photo to its form.
			photo.setFormId((int) db.insertFormData(form));
			photo.setLabel("Foto #1 del local");
			photo.setImage(image);
			db.insertFormImg(photo);
		}
		// One photo a run: the first run sends the forms and finds the first file gone.
		SendDataBufferService sender = Robolectric.buildService(SendDataBufferService.class).create().destroy().get();
		sender.sendBufferedData();
		sender.sendBufferedData();
		assertEquals(1, served("foto").size());
		// The second run sends the existing photo, tied to the second form's envio id.
		assertEquals(served("envio").get(1)[0], served("foto").get(0)[0]);
		assertEquals("Foto #1 del local", served("foto").get(0)[1]);
	}

	/** As the system does: to each receiver the manifest declares for the intent. */
	void broadcast(Intent intent) throws Exception {
		// Receivers come from the manifest, so a missing declaration fails the assertFalse.
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		assertFalse(receivers.isEmpty());
		for (ResolveInfo receiver : receivers)
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
	}

	@Test
	public void bootStartsReportingAndConnectivityStartsTheBufferSender() throws Exception {
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GPSReportingService.class.getName(), started.getComponent().getClassName());
		// The boot receiver starts reporting with event_type 1.
		assertEquals(1, started.getIntExtra("event_type", 0));

		// A connected wifi network info, carried by the connectivity broadcast.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
		// Started services are read in start order: GPSGoogleService first, then the buffer
		// sender.
		assertEquals(GPSGoogleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		started = shadowOf(app).getNextStartedService();
		assertEquals(SendDataBufferService.class.getName(), started.getComponent().getClassName());
	}
}
