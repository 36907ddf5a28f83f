/*
 * Shows the device's position on a Google map and lets the user send a check-in or create a named
 * point from dialogs. onMyLocationChange keeps latitude and longitude current and recentres the
 * map. PositionServiceReceiver stores a position string from service broadcasts in latLngExtra.
 * sendCheckIn and sendPoint copy the dialog text into the encoded fields and start a worker
 * thread: one path when latLngExtra is set, otherwise a path fed "deviceId,latitude,longitude"
 * built from the map fix. onResume starts a location-service thread when Wi-Fi, GPS or mobile data
 * is available, and onPause unregisters the receiver if one is set.
 */
package com.zalnero.form.GPS;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.R;

public class Main extends FragmentActivity implements
		GoogleMap.OnMyLocationChangeListener {

	/**
	 * Device identifier
	 * **/
	private String deviceId;

	GoogleMap map;
	/**
	 * Stays 0 until the first map location fix; both send methods treat a 0 in either coordinate
	 * as no fix yet.
	 */
	private double latitude;
	private double longitude;
	Button mapPointButton, checkInButton;
	PositionServiceReceiver positionReceiver;

	private LocationManager locationManager;
	SfmaDatabaseHelper dbHelper = null;

	// Variables for Runnables
	java.util.Date lastDate;
	ProgressDialog progressDialog;
	Dialog pointDialog;
	Dialog checkInDialog;
	Dialog errorDialog;
	String formName;
	String encodedFormName;
	String encodedDescription;
	String encodedName;
	/**
	 * Set by PositionServiceReceiver; while it is non-null, both send methods take the branch that
	 * does not build a point string from latitude and longitude.
	 */
	String latLngExtra;

	/**
	 * Created as a field initializer, so it already holds this activity before onCreate runs; the
	 * point button and the check-in button share it.
	 */
	View.OnClickListener buttonClickListener = new MainClickListener(
			this);

	/**
	 * Sends a check-in with the name typed in the check-in dialog.
	 */
	public final void sendCheckIn() {
		if (latLngExtra != null) {
			EditText mEdit;
			mEdit = (EditText) checkInDialog.findViewById(R.id.nombreCheckIn);
			// Spaces become '|' before the thread starts, so "north gate" is stored as
			// "north|gate"; the encoded values live in fields of this activity, the object handed
			// to the runnable.
			encodedFormName = formName.replace(' ', '|');
			encodedName = mEdit.getText().toString().replace(' ', '|');
			try {
				Thread t = new Thread(new CheckInRunnable(this));
				t.start();
			} catch (final Exception e) {
			}
		} else {
			// Without a fix, a toast is posted, the check-in dialog is cancelled and no thread
			// starts.
			if (this.latitude == 0 || this.longitude == 0) {
				runOnUiThread(new PositionNotReadyToastRunnable(this));
				checkInDialog.cancel();
			} else {
				// Builds deviceId,latitude,longitude; for example, latitude 9.93 and longitude
				// -84.08 make the string end in ",9.93,-84.08".
				String infoPunto = "";
				infoPunto = infoPunto + deviceId + ",";
				EditText mEdit;
				mEdit = (EditText) checkInDialog.findViewById(R.id.nombreCheckIn);
				encodedFormName = formName.replace(' ', '|');
				infoPunto = infoPunto + String.valueOf(latitude) + ",";
				infoPunto = infoPunto + String.valueOf(longitude);
				encodedName = mEdit.getText().toString().replace(' ', '|');
				try {
					Thread t = new Thread(new CheckInWithDataRunnable(this,
							infoPunto));
					t.start();
				} catch (final Exception e) {
				}
			}
		}
	}

	/**
	 * Creates a point from the name and description typed in the point
	 * dialog.
	 */
	public final void sendPoint() {
		String infoPunto;
		EditText mEdit;
		if (latLngExtra != null) {
			mEdit = (EditText) pointDialog.findViewById(R.id.DiaPuntoNombre);
			EditText mEditDesc = (EditText) pointDialog
					.findViewById(R.id.DiaPuntoDescripcion);
			// The verifying dialog is posted to the UI thread before the save thread is started.
			runOnUiThread(new ShowVerifyingDialogRunnable(this));
			encodedName = mEdit.getText().toString().replace(' ', '|');
			encodedDescription = mEditDesc.getText().toString()
					.replace(' ', '|');
			new Thread(new SaveDefaultMarkRunnable(this)).start();
		} else if (this.latitude == 0 || this.longitude == 0) {
			runOnUiThread(new PositionNotReadyRunnable(this));
		} else {
			infoPunto = "";
			infoPunto = infoPunto + deviceId + ",";
			infoPunto = infoPunto + String.valueOf(latitude) + ",";
			infoPunto = infoPunto + String.valueOf(longitude);
			mEdit = (EditText) pointDialog.findViewById(R.id.DiaPuntoNombre);
			EditText mEditDesc = (EditText) pointDialog
					.findViewById(R.id.DiaPuntoDescripcion);
			// MarkerProgressTask puts a non-cancelable progress dialog into progressDialog before
			// the save thread starts.
			runOnUiThread(new MarkerProgressTask(this));
			encodedName = mEdit.getText().toString().replace(' ', '|');
			encodedDescription = mEditDesc.getText().toString()
					.replace(' ', '|');
			new Thread(new SaveMarkRunnable(this, infoPunto)).start();
		}
	}

	public final void refreshMainLabel() {
		findViewById(R.id.mainLabel);
	}

	// Checks that Google Play services are available; shows an error otherwise.
	boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {

			// A recoverable result gets an error dialog and the activity stays open; any other
			// result also finishes the activity. Both cases return false.
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				runOnUiThread(new PlayServicesErrorRunnable(this, resultCode));
			} else {
				runOnUiThread(new DeviceNotSupportedRunnable(this));
				finish();
			}
			return false;
		}

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read first; both send paths put it at the front of the point string.
		this.deviceId = ServerApi.fetchDeviceId(this);
		// Any exception in this block is swallowed, and the code after the block runs regardless.
		try {
			dbHelper = new SfmaDatabaseHelper(this);
			boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.main);
			if (customTitle) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.lytittle);
			}
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// onCreate runs on the UI thread, so runOnUiThread runs this dialog runnable at once.
			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				runOnUiThread(new GpsDisabledDialogRunnable(this));

		} catch (Exception e) {
		}

		((ImageButton) findViewById(R.id.buttonback))
				.setOnClickListener(new ExitAppClickListener(this));

		mapPointButton = (Button) findViewById(R.id.mainBtPunto);
		mapPointButton.setOnClickListener(buttonClickListener);

		checkInButton = (Button) findViewById(R.id.checkinBt);
		checkInButton.setOnClickListener(buttonClickListener);
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());
		// Without Play services the map is never fetched, so map stays null and no location
		// listener is registered; the error dialog uses request code 10.
		if (resultCode != ConnectionResult.SUCCESS) {
			errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode,
					this, 10);
			runOnUiThread(new ShowErrorDialogRunnable(this));
		} else {
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			map = fm.getMap();
			// Registering this activity as the listener is what drives onMyLocationChange and so
			// fills latitude and longitude.
			map.setMyLocationEnabled(true);
			map.setOnMyLocationChangeListener(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menusalir, menu);
		return true;
	}

	@Override
	public void onMyLocationChange(Location location) {
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
		LatLng loc = new LatLng(this.latitude, this.longitude);
		// Runs on every location change: the camera centres on the new fix and then animates to
		// zoom 15, so the view follows the device.
		this.map.moveCamera(CameraUpdateFactory.newLatLng(loc));
		this.map.animateCamera(CameraUpdateFactory.zoomTo(15f));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.Salir:
			// Both items first show ExitConfirmDialog with the action to run passed as a runnable;
			// handled items return true, and others go to the superclass.
			new ExitConfirmDialog(this,
					new StopReportingAndFinishRunnable(this));
			break;
		case R.id.Horarios:
			new ExitConfirmDialog(this, new OpenScheduleRunnable(this));
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onPause() {
		// Unregisters only when a receiver is set; onResume clears the field when it starts no
		// service.
		if (this.positionReceiver != null) {
			unregisterReceiver(this.positionReceiver);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean isWifi = false;
		if (cm != null) {
			NetworkInfo netWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			isWifi = netWifi != null && netWifi.isConnected();
		}

		// Any one of connected Wi-Fi, an enabled GPS provider or connected mobile data counts; for
		// example, GPS on with no network still starts the location service thread.
		Boolean connected = false;
		if (isWifi)
			connected = true;
		else {
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				connected = true;
			} else {
				cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean isData = false;
				if (cm != null) {
					NetworkInfo net = cm
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					isData = net != null && net.isConnected();
				}
				connected = isData;
			}
		}

		if (connected) {
			(new Thread(new StartLocationServiceRunnable(this))).start();
		} else {
			// With no connectivity the field is cleared, so the next onPause skips unregistering.
			this.positionReceiver = null;
			// Refreshing the main form.
			refreshMainLabel();
		}
		super.onResume();
	}

	/**
	 * Static nested class that holds the activity explicitly; it writes the activity's latLngExtra
	 * field directly and then calls refreshMainLabel.
	 */
	protected static class PositionServiceReceiver extends BroadcastReceiver {

		final Main mainActivity;

		public PositionServiceReceiver(Main activity) {
			mainActivity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Refresh position
			intent.getStringExtra("com.zalnero.form.GPSReportingService.pos");
			// This is null when the extra is absent, which makes the send methods fall back to map
			// coordinates. The zero position of the providers-off broadcast counts as absent.
			mainActivity.latLngExtra = intent
					.getStringExtra("com.zalnero.form.GPSReportingService.LatLng");
			if ("0".equals(mainActivity.latLngExtra))
				mainActivity.latLngExtra = null;
			mainActivity.refreshMainLabel();
		}
	}

}
