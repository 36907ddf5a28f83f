/*
 * A sticky Android service. onCreate fetches the device id, listens for signal strengths and runs
 * GpsPollTask on its own Timer thread, while location updates are requested or removed only
 * through setTracking. When a send is due, refreshState starts SendLastBestRunnable on a fresh
 * thread, and sendLastBest and notifyStatus pass the record to GPSReportingService.deliver, so
 * server calls stay off the timer thread. Bound clients reach the service through GpsBinder.
 */
package com.zalnero.form.GPS;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.zalnero.form.Classes.GpsPosition;
import com.zalnero.form.Classes.SfmaDatabaseHelper;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The location service chosen when Google Play services are present. GpsPollTask polls the
 * providers' last fixes; the best one is broadcast and sent when it moved 200 m from the last
 * sent one or 5 minutes have passed. Provider changes are sent as status records.
 */
public class GPSGoogleService extends Service {

	/**
	 * The provider status sent with the positions: 0 normal, 12 gps off, 13 gps back on, 15 both
	 * off.
	 */
	static int providerState = 0;
	static boolean providerDisabled = false;
	static final String disabledMessage = "GPS deshabilitado";
	static final String enabledMessage = "GPS habilitado";

	Handler handler;
	LocationManager locationManager;
	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	int signalStrength = 0;
	/**
	 * Null until a provider has reported a fix; until then the coordinate getters return 0.0 and
	 * notifyStatus sends zeros.
	 */
	Location lastBestLocation;
	/**
	 * Set while the poll runs; the threads started by the service do nothing once it is null.
	 */
	TimerTask activeTask;

	SfmaDatabaseHelper dbHelper;
	private Location lastSentLocation;
	private Date lastSendTime;
	private boolean tracking = false;
	private Timer timer;
	private GpsProviderListener providerListener;
	private GpsSignalListener signalListener;
	private final GpsBinder binder = new GpsBinder(this);

	@Override
	public void onCreate() {
		super.onCreate();
		// Location updates are requested through handler, on this thread's Looper.
		handler = new Handler();
		dbHelper = new SfmaDatabaseHelper(this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		providerListener = new GpsProviderListener(this);
		try {
			ServerApi.fetchDeviceId(this);
		} catch (Exception e) {
		}
		try {
			signalListener = new GpsSignalListener(this);
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		} catch (Exception e) {
		}
		activeTask = new GpsPollTask(this);
		timer = new Timer("GpsPollTimer");
		// The first tick comes after 1 s and then every 30 s, the same interval given to the
		// location update requests.
		timer.schedule(activeTask, 1000L, 30000L);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start re-reads the providers and sends their status.
		new Thread(new GpsRestartRunnable(this)).start();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// Nulled before the timer is cancelled, so that send threads already started see it
		// cleared.
		activeTask = null;
		timer.cancel();
		stopTracking();
		try {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener,
					PhoneStateListener.LISTEN_NONE);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	final boolean isTracking() {
		return tracking;
	}

	/**
	 * Runs on handler's thread. Both providers are requested, so GpsProviderListener hears each of
	 * them going off or on.
	 */
	final void setTracking(boolean on) {
		if (on) {
			// The GPS request is guarded so that a device without that provider still gets network
			// updates. A failure of the network request propagates and leaves tracking unchanged.
			try {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000L, 10F,
						providerListener);
			} catch (Exception e) {
			}
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000L, 10F,
					providerListener);
		} else {
			locationManager.removeUpdates(providerListener);
		}
		tracking = on;
	}

	final void stopTracking() {
		setTracking(false);
	}

	/**
	 * Keeps the best of the providers' last fixes, broadcasts it and starts its send when due.
	 */
	final void refreshState() {
		// Starting from the previous best means a new fix must beat it. Example: the best fix is
		// 30 s old at 20 m accuracy, and a fix from the same provider is 10 s old at 50 m.
		// timeDelta is 20000 ms and accuracyDelta is 30, so the new fix wins.
		Location best = lastBestLocation;
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		for (String provider : providers) {
			try {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && GPSReportingService.isBetterLocation(location, best))
					best = location;
			} catch (Exception e) {
			}
		}
		if (best == null)
			return;
		lastBestLocation = best;
		GPSReportingService.broadcast(this, GPSReportingService.buildRecord(this, best, 0));
		// lastSendTime is read only when lastSentLocation is set, and sendLastBest sets both
		// together. Example: after moving 150 m, 4 minutes after the last send, nothing is sent;
		// at 5 minutes one goes out.
		if (lastSentLocation == null || lastSentLocation.distanceTo(best) >= 200.0F
				|| (new Date()).getTime() - lastSendTime.getTime() >= 300000L) {
			new Thread(new SendLastBestRunnable(this)).start();
		}
	}

	/**
	 * Sends the best fix with the current provider status.
	 */
	final void sendLastBest() {
		// The fix is marked as sent before delivery, so a failed send still restarts the 200 m and
		// 5 minute window; deliver keeps the failed record in GpsData.
		lastSendTime = new Date();
		lastSentLocation = lastBestLocation;
		notifyStatus(providerState);
	}

	/**
	 * Sends the status code with the best fix known (zeros when there is none).
	 */
	final void notifyStatus(int status) {
		GpsPosition position = GPSReportingService.buildRecord(this, lastBestLocation, status);
		position.setSequence(signalStrength);
		GPSReportingService.deliver(this, dbHelper, position);
	}

	final void showMessage(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	public final double getLastLatitude() {
		Location location = lastBestLocation;
		return location == null ? 0.0 : location.getLatitude();
	}

	public final double getLastLongitude() {
		Location location = lastBestLocation;
		return location == null ? 0.0 : location.getLongitude();
	}
}
