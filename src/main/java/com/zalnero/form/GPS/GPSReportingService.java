/*
 * Holds the state that the timer tasks, listeners and receivers created in onCreate are handed
 * this service for. Timer work runs on the single ReportTimer thread, location work is posted to
 * handler, and sendData sends on a thread of its own. The static helpers buildRecord, deliver,
 * broadcast and isBetterLocation are also used by GPSGoogleService, so a change to them affects
 * both services.
 */
package com.zalnero.form.GPS;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalnero.form.Classes.GpsPosition;
import com.zalnero.form.Classes.SfmaDatabaseHelper;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reports the device position through the LocationManager (used when Google Play services are
 * missing). Each record goes to the server with the "?Version=...&data=" call and is kept in
 * GpsData when the server does not answer, for SendDataBufferService to send later.
 */
public class GPSReportingService extends Service {

	LocationManager locationManager;
	LocationListener locationListener;
	boolean gpsEnabled = false;
	boolean networkEnabled = false;

	/**
	 * lastSentLocation is the last position sent for distance; bestLocation the last better fix.
	 */
	Location lastSentLocation;
	Location bestLocation;
	Date lastSendTime;
	/**
	 * Set by startTracking to the request time in epoch milliseconds; it stays 0 until tracking
	 * has started once.
	 */
	long startTime = 0L;
	boolean trackingStopped = true;
	/**
	 * Kept as text and parsed when a record is built; the initial "-1" becomes a battery value of
	 * -1.0.
	 */
	String batteryLevel = "-1";
	int servingRssi = 0;

	Handler handler;
	SfmaDatabaseHelper dbHelper;
	private boolean active = true;
	/**
	 * A private copy of the newest fix, which buildCurrentRecord prefers over the providers' last
	 * known fixes.
	 */
	private Location lastFix;
	private Timer reportTimer;
	private TimerTask movementTask;
	private BatteryReceiver batteryReceiver;
	private ReportRefreshReceiver refreshReceiver;
	private ReportSignalListener signalListener;
	private final ReportBinder binder = new ReportBinder(this);

	@Override
	public void onCreate() {
		super.onCreate();
		// Location updates are requested through handler, on this thread's Looper.
		handler = new Handler();
		dbHelper = new SfmaDatabaseHelper(this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new ReportLocationListener(this);
		try {
			ServerApi.fetchDeviceId(this);
		} catch (Exception e) {
			Log.v("com.zalnero.form.TAG_APP", "IMEI - " + e.getMessage());
		}
		batteryReceiver = new BatteryReceiver(this);
		// ACTION_BATTERY_CHANGED is sticky, so Android hands the receiver the current battery
		// state as soon as it registers.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		refreshReceiver = new ReportRefreshReceiver(this);
		registerReceiver(refreshReceiver, new IntentFilter("com.zalnero.form.action.REFRESH"));
		try {
			signalListener = new ReportSignalListener(this);
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		} catch (Exception e) {
		}
		startTimers();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start after a shutdown by MovementTimerTask sets the timers going again.
		startTimers();
		// OnBootReceiver marks the power-on with event_type 1.
		if (intent != null && intent.getIntExtra("event_type", 0) == 1) {
			new Thread(new Runnable() {
				public void run() {
					try {
						// The static serverBaseUrl is refreshed first, so this boot record goes to
						// the server that getServerWork returns.
						ServerApi.serverBaseUrl = ServerApi.getServerWork(getApplicationContext());
						collectRecord(1);
					} catch (Exception e) {
					}
				}
			}).start();
		}
		// After a kill the system restarts the service with a null intent, which is why the event
		// check tests for null.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		synchronized (this) {
			if (reportTimer != null)
				reportTimer.cancel();
			// Nulled so that a later startTimers builds a new Timer, since scheduling on a
			// cancelled Timer throws IllegalStateException.
			reportTimer = null;
			stopTimers();
		}
		// Run inline rather than posted, so it finishes before destroy returns instead of waiting
		// in handler's queue.
		new StopLocationRunnable(this).run();
		try {
			unregisterReceiver(batteryReceiver);
			unregisterReceiver(refreshReceiver);
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener,
					PhoneStateListener.LISTEN_NONE);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/**
	 * The report task checks the schedule and sends the periodic records; the movement task
	 * starts and stops tracking. Both run on the report timer's thread, the movement task a second
	 * later, so the schedule is known. Only the tasks not running are created.
	 */
	final synchronized void startTimers() {
		if (reportTimer == null) {
			reportTimer = new Timer("ReportTimer");
			reportTimer.schedule(new ReportTimerTask(this), 1000L, 60000L);
		}
		// A cancelled TimerTask cannot be scheduled again, so a fresh MovementTimerTask is made.
		// Example: after stopTimers, reportTimer still exists and movementTask is null, so only
		// the movement task is scheduled.
		if (movementTask == null) {
			movementTask = new MovementTimerTask(this);
			reportTimer.schedule(movementTask, 2000L, 10000L);
		}
	}

	/**
	 * Stops the movement task; the report task goes on and setActive(true) or a new start sets
	 * it going again.
	 */
	final synchronized void stopTimers() {
		if (movementTask != null)
			movementTask.cancel();
		movementTask = null;
	}

	final boolean isActive() {
		return active;
	}

	final void setActive(boolean active) {
		this.active = active;
		if (active)
			startTimers();
	}

	final void startTracking() {
		startTime = (new Date()).getTime();
		// Posted because location requests need a Looper thread, which timer threads lack.
		handler.post(new StartLocationRunnable(this));
	}

	final void postShutdown() {
		handler.post(new StopLocationRunnable(this));
	}

	final void updatePosition(Location location) {
		lastFix = new Location(location);
	}

	/**
	 * Sends on its own thread, so a fix handled on the Looper's thread does not wait for the
	 * server.
	 */
	final void sendData() {
		new Thread(new ReportRunnable(this)).start();
	}

	/**
	 * Builds the record of the current position with the event code, sends it and keeps it in
	 * GpsData when the server does not answer.
	 */
	final GpsPosition collectRecord(int event) {
		GpsPosition position = buildCurrentRecord();
		position.setEvent(event);
		// Stamped before delivery, so a record that fails and goes to GpsData still counts as the
		// last send.
		lastSendTime = new Date();
		deliver(this, dbHelper, position);
		return position;
	}

	final GpsPosition buildCurrentRecord() {
		Location location = lastFix;
		// The fallback order is lastFix, then the GPS last known fix, then the network one. If all
		// three are null, buildRecord leaves the position empty.
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null)
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		GpsPosition position = buildRecord(this, location, 0);
		// A level that does not parse leaves the record's battery as GpsPosition set it.
		try {
			position.setBattery(Double.parseDouble(batteryLevel));
		} catch (Exception e) {
		}
		position.setSequence(servingRssi);
		return position;
	}

	final void broadcastPosition(GpsPosition position) {
		broadcast(this, position);
	}

	public final double getLastLatitude() {
		return lastFix == null ? 0.0 : lastFix.getLatitude();
	}

	public final double getLastLongitude() {
		return lastFix == null ? 0.0 : lastFix.getLongitude();
	}

	/**
	 * A record of the given fix (zeros when there is none) with the event code.
	 */
	static GpsPosition buildRecord(Context context, Location location, int event) {
		GpsPosition position = new GpsPosition();
		position.setDeviceId(ServerApi.deviceId);
		// This is the time the record is built, in device local time, not the time of the fix. A
		// new SimpleDateFormat is made per call because instances are not thread-safe and this
		// method is called from several threads.
		position.setTimestamp(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
		position.setEvent(event);
		position.setExtraB(ServerApi.getAppVersion(context));
		// Speed is truncated toward zero: 2.9 m/s gives 10.44 and is stored as 10 km/h.
		if (location != null) {
			position.setLatitude(location.getLatitude());
			position.setLongitude(location.getLongitude());
			// m/s to km/h
			position.setSpeed((int) (location.getSpeed() * 3.6F));
			position.setSource(location.getProvider());
		}
		return position;
	}

	/**
	 * The same call SendDataBufferService makes. With no answer the record is stored in GpsData.
	 */
	static void deliver(Context context, SfmaDatabaseHelper dbHelper, GpsPosition position) {
		String res = null;
		try {
			StringBuilder urlBuilder = new StringBuilder(String.valueOf(ServerApi.getServerUrl()));
			urlBuilder.append("?Version=");
			urlBuilder.append(ServerApi.getAppVersion(context));
			urlBuilder.append("&data=");
			// Encoded as UTF-8 so that commas and other reserved characters in the CSV survive as
			// a single query value.
			urlBuilder.append(URLEncoder.encode(position.toCsv(), "UTF-8"));
			res = new HttpHelper(urlBuilder.toString()).getResponseLongTimeout();
		} catch (Exception e) {
			Log.v("com.zalnero.form.TAG_APP", "EnvioGps - " + e.getMessage());
		}
		// Only a null answer means failure; any text returned, even an error page, counts as
		// delivered and is not stored.
		if (res == null) {
			dbHelper.insertGpsData(position);
			Log.v("com.zalnero.form.TAG_APP", "Posicion almacenada en buffer");
		}
	}

	/**
	 * MOVEMENT_UPDATE carries the readable record and, when the record holds a position,
	 * "<deviceId>,<lat>,<lon>" and both coordinates.
	 */
	static void broadcast(Context context, GpsPosition position) {
		Intent intent = new Intent("com.zalnero.form.action.MOVEMENT_UPDATE");
		intent.putExtra("com.zalnero.form.GPSReportingService.pos", position.describe());
		// A record at exactly 0.0, 0.0 is treated as having no position and carries only the
		// readable text.
		if (position.getLatitude() != 0.0 || position.getLongitude() != 0.0) {
			intent.putExtra("com.zalnero.form.GPSReportingService.LatLng", ServerApi.deviceId + ","
					+ position.getLatitude() + "," + position.getLongitude());
			intent.putExtra("com.zalnero.form.GPSReportingService.Lat", String.valueOf(position.getLatitude()));
			intent.putExtra("com.zalnero.form.GPSReportingService.Lng", String.valueOf(position.getLongitude()));
		}
		context.sendBroadcast(intent);
	}

	/**
	 * A fix counts as better when it is much newer (over 2 minutes), or not much older and more
	 * accurate, or newer and as accurate, or newer, from the same provider and at most 200 m less
	 * accurate.
	 */
	static boolean isBetterLocation(Location location, Location currentBest) {
		if (currentBest == null)
			return true;
		long timeDelta = location.getTime() - currentBest.getTime();
		if (timeDelta > 120000L)
			return true;
		if (timeDelta < -120000L)
			return false;
		// The float difference is truncated: 8.4 m against 8.0 m gives 0, so the two count as
		// equally accurate.
		int accuracyDelta = (int) (location.getAccuracy() - currentBest.getAccuracy());
		boolean sameProvider = location.getProvider() == null ? currentBest.getProvider() == null
				: location.getProvider().equals(currentBest.getProvider());
		if (accuracyDelta < 0)
			return true;
		if (timeDelta > 0 && accuracyDelta == 0)
			return true;
		// Example: a fix 60 s newer and 150 m less accurate gives false if it comes from another
		// provider, and true if it comes from the same provider.
		return timeDelta > 0 && accuracyDelta <= 200 && sameProvider;
	}
}
