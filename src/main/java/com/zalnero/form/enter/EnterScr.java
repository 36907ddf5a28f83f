/*
 * Entry activity that decides at launch whether to check the server, then shows the module menu or
 * sends the user to registration, credentials or a retry dialog. onCreate reads the saved work
 * server: with none it runs checkConnectivity; with one it compares today with the stored sync
 * date and routes straight to status 1 unless today is later, in which case it runs
 * recheckConnectivity. Both checks run on worker threads (ConnectivityCheck, ConnectivityRecheck)
 * and end in routeByStatus, which moves to the UI thread for routeOnUiThread. The package-private
 * fields are shared with those helper classes.
 */
package com.zalnero.form.enter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.Classes.SyncRecord;
import com.zalnero.form.GPS.ExitConfirmDialog;
import com.zalnero.form.GPS.GPSGoogleService;
import com.zalnero.form.GPS.GPSReportingService;
import com.zalnero.form.GPS.Main;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;
import com.zalnero.form.data.SincronizarDataGeneral;
import com.zalnero.form.registration.Credentials;
import com.zalnero.form.registration.RegPais;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EnterScr extends Activity {
	/**
	 * Created in onCreate and again in routeOnUiThread if still null; the check paths use it to
	 * replace the stored sync record.
	 */
	SfmaDatabaseHelper store = null;
	private String storedDate;
	/**
	 * A single listener serves every menu button and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	/**
	 * Set after a GPS service is started; onResume then runs StartGpsServiceTask on each resume.
	 */
	boolean serviceStarted = false;
	public static SQLiteDatabase database = null;
	/**
	 * Holds the "server" launch extra. It stays "" when the intent has no extras, and
	 * ConnectivityCheck uses that to choose between registration and credentials.
	 */
	public String serverAddress = "";
	Dialog dialog;
	/**
	 * Cancelable progress for the first check; ConnectivityCheck or handleConnectionCheck cancels
	 * it.
	 */
	ProgressDialog connectDialog;
	/**
	 * Non-cancelable progress for the recheck; ConnectivityRecheck dismisses it.
	 */
	ProgressDialog syncDialog;
	Date currentDate;
	String dateString;

	/**
	 * Returns true only when Play services report SUCCESS. A recoverable error shows Google's
	 * error dialog with request code 1000; any other failure shows a toast; an exception leaves
	 * the result false. Callers choose GPSGoogleService on true and GPSReportingService on false.
	 */
	final boolean checkPlayServices() {
		boolean isPlayServicesAvailable = false;
		try {
			final int resultCode = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(this);
			if (resultCode != ConnectionResult.SUCCESS) {
				if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
					GooglePlayServicesUtil.getErrorDialog(resultCode, this,
							1000).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"This device is not supported.", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				isPlayServicesAvailable = true;
			}

		} catch (Exception e) {
		}
		return isPlayServicesAvailable;
	}

	final void checkConnectivity() {
		connectDialog = ProgressDialog.show(this, "Gestor de ventas",
				"Verificando Conectividad ...", true);
		connectDialog.setCancelable(true);
		new Thread(new ConnectivityCheck(this)).start();
	}

	/**
	 * Called from ConnectivityCheck's worker thread once a work server has been saved. It
	 * authenticates like ConnectivityRecheck, but it cancels connectDialog and routes every
	 * status, -2 included, through routeByStatus.
	 */
	protected final void handleConnectionCheck() {
		int verifyResult;
		try {
			// Created lazily because this path can run before onCreate has set a date.
			if (currentDate == null) {
				currentDate = new Date();
			}
			final String savedId = ServerApi.getSavedId(getApplicationContext());
			verifyResult = ServerApi.authenticate(savedId);
			// Only a successful status refreshes the stored sync date.
			if (verifyResult == 1) {
				this.store.deleteAllServer();
				dateString = String.valueOf(currentDate.getDate()) + "-"
						+ String.valueOf(currentDate.getMonth() + 2) + "-"
						+ String.valueOf(currentDate.getYear() + 1900);
				final SyncRecord record = new SyncRecord();
				record.setData(dateString);
				this.store.insertServer(record);
			}
			connectDialog.cancel();
			routeByStatus(verifyResult);
		} catch (final Exception e) {
			Log.d("error", "" + e.getMessage());
		}

	}

	/**
	 * Worker threads call this, and view and activity changes must happen on the UI thread.
	 */
	public final void routeByStatus(final int status) {
		runOnUiThread(new Runnable() {
			public void run() {
				routeOnUiThread(status);
			}
		});
	}

	/**
	 * -1 opens registration, 2 opens credentials with the server extra, and 1 builds the menu
	 * according to ServerApi.getStatusSuccess. -2 and -3 show the offline startup dialog, and any
	 * other status shows the no-internet dialog.
	 */
	final void routeOnUiThread(final int status) {
		if (status == -1) {
			final Intent intent = new Intent().setClass(this, RegPais.class);
			startActivity(intent);
			finish();
		} else if (status == 2) {
			Intent intent = new Intent().setClass(this, Credentials.class);
			intent.putExtra("server", serverAddress);
			startActivity(intent);
			finish();
		} else if (status == 1) {
			// Success status 1 enables GPS, forms, statistics and configuration, swaps the
			// collections and orders icons for forbidden images without listeners, and starts only
			// the GPS service, right here.
			if (ServerApi.getStatusSuccess() == 1) {
				setContentView(R.layout.lyenter);
				final ImageButton gps = (ImageButton) findViewById(R.id.enterscrgps);
				final ImageButton form = (ImageButton) findViewById(R.id.enterscrform);
				gps.setOnClickListener(clickListener);
				form.setOnClickListener(clickListener);
				((ImageButton) findViewById(R.id.enterscrcobros))
						.setImageResource(R.drawable.forbiddencobros);
				((ImageButton) findViewById(R.id.enterscrpedidos))
						.setImageResource(R.drawable.forbiddenpedidos);
				((ImageButton) findViewById(R.id.enterscrestadisticas))
						.setOnClickListener(clickListener);
				((ImageButton) findViewById(R.id.enterscrconfiguracion))
						.setOnClickListener(clickListener);
				if (store == null) {
					store = new SfmaDatabaseHelper(this);
				}
				// When the activity was launched with a data URI, a non-null path is saved through
				// ServerApi.saveForm; the toast is shown even when the path is null.
				final Intent launchIntent = getIntent();
				if (launchIntent != null) {
					final Uri sent = launchIntent.getData();
					if (sent != null) {
						if (sent.getPath() != null) {
							ServerApi.saveForm(this, sent.getPath());
						}
						Toast
								.makeText(
										getApplicationContext(),
										"El Formulario abierto ha sido seleccionado y sera usado por la aplicacion",
										Toast.LENGTH_LONG).show();
					}
				}
				Intent serviceIntent;
				if (checkPlayServices()) {
					serviceIntent = new Intent().setClass(
							getApplicationContext(), GPSGoogleService.class);
				} else {
					serviceIntent = new Intent().setClass(
							getApplicationContext(), GPSReportingService.class);
				}
				startService(serviceIntent);
				serviceStarted = true;
			} else if (ServerApi.getStatusSuccess() == 3) {
				setContentView(R.layout.lyenter);
				final ImageButton gps = (ImageButton) findViewById(R.id.enterscrgps);
				final ImageButton form = (ImageButton) findViewById(R.id.enterscrform);
				gps.setOnClickListener(clickListener);
				form.setOnClickListener(clickListener);
				((ImageButton) findViewById(R.id.enterscrcobros))
						.setOnClickListener(clickListener);
				((ImageButton) findViewById(R.id.enterscrpedidos))
						.setOnClickListener(clickListener);
				((ImageButton) findViewById(R.id.enterscrestadisticas))
						.setOnClickListener(clickListener);
				((ImageButton) findViewById(R.id.enterscrconfiguracion))
						.setOnClickListener(clickListener);
				if (store == null) {
					store = new SfmaDatabaseHelper(this);
				}
				final Intent launchIntent = getIntent();
				if (launchIntent != null) {
					final Uri sent = launchIntent.getData();
					if (sent != null) {
						if (sent.getPath() != null) {
							ServerApi.saveForm(this, sent.getPath());
						}
						Toast
								.makeText(
										getApplicationContext(),
										"El Formulario abierto ha sido seleccionado y sera usado por la aplicacion",
										Toast.LENGTH_LONG).show();
					}
				}
				new Thread(new ServiceStarter(this)).start();
			} else {
				final Intent intent = new Intent().setClass(this, Main.class);
				startActivity(intent);
				finish();
			}
		} else {
			// routeByStatus runs this on the UI thread, so the Dialog is built there; the dialogs are
			// then posted with runOnUiThread.
			if ((status == -3) || (status == -2)) {
				dialog = new Dialog(this);
				runOnUiThread(new OfflineStartupDialog(this));
			} else {
				dialog = new Dialog(this);
				runOnUiThread(new NoInternetDialogTask(this));
			}
		}
	}

	/**
	 * Shows non-cancelable progress, and ConnectivityRecheck dismisses it on its worker thread.
	 */
	protected final void recheckConnectivity() {
		syncDialog = ProgressDialog.show(EnterScr.this, "Gestor de ventas",
				"Verificando Conectividad ...", true);
		syncDialog.setCancelable(false);
		new Thread(new ConnectivityRecheck(this)).start();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A custom title has to be requested before the first setContentView; failures are
			// only logged.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.blanklayout);
		} catch (final Exception e) {
			Log.d("error", "" + e.getMessage());
		}

		try {
			this.store = new SfmaDatabaseHelper(this);
			// getExtras() returns null when the launch has no extras; the resulting exception is
			// swallowed and serverAddress stays "".
			this.serverAddress = getIntent().getExtras().getString("server");
		} catch (final Exception e) {
		}

		final String workServer = ServerApi.getServerWork(this);
		ServerApi.workMode = ServerApi.getWorkPhoneData(this);

		// With no saved work server, the first check asks the server for one.
		if (workServer.equals("")) {
			checkConnectivity();
		} else {
			try {
				ServerApi.serverBaseUrl = workServer;
				this.currentDate = new java.util.Date();
				// Day-month-year text, so that the formatter below can parse it beside the stored
				// value.
				dateString = String.valueOf(currentDate.getDate()) + "-"
						+ String.valueOf(currentDate.getMonth() + 1) + "-"
						+ String.valueOf(currentDate.getYear() + 1900);
				storedDate = this.store.getServer().getData();
				// An empty stored date always forces a network recheck.
				if (storedDate.equals("")) {
					recheckConnectivity();
				} else {
					final SimpleDateFormat sdf = new SimpleDateFormat(
							"dd-MM-yyy");
					Date today = null;
					Date stored = null;

					try {
						today = sdf.parse(dateString);
						stored = sdf.parse(storedDate);

						// If today is before or the same as the stored date, the menu opens
						// without a network round trip; if today is later, the server is checked
						// again.
						if (today.before(stored) == true) {
							routeByStatus(1);

						} else if (today.after(stored) == true) {
							recheckConnectivity();
						} else if (today.equals(stored) == true) {
							routeByStatus(1);
						} else {
							System.out.println("How to get here?");
						}

					} catch (final ParseException e) {
						e.printStackTrace();
					}
				}

			} catch (final Exception e) {
				// Any exception while reading or comparing the stored date falls back to a
				// recheck.
				recheckConnectivity();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menusalir, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		Runnable onConfirm;
		// Exit and schedules go through ExitConfirmDialog with a Runnable that runs on confirm;
		// Offline opens the general sync screen directly.
		switch (item.getItemId()) {
		case R.id.Salir:
			onConfirm = new StopGpsServiceTask(this);
			new ExitConfirmDialog(this, onConfirm);
			return true;

		case R.id.Horarios:
			onConfirm = new OpenHorariosTask(this);
			new ExitConfirmDialog(this, onConfirm);
			return true;

		case R.id.Offline:
			startActivity(new Intent(this, SincronizarDataGeneral.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		new Thread(new Runnable() {
			public void run() {
				try {
					// The custom title shows reachability afresh on each resume. The pings run
					// on this worker thread, and the title is set back on the UI thread.
					final int title;
					if (ServerApi.pingServer()) {
						title = R.layout.lytittleconected;
					} else if (ServerApi.pingServer()) {
						title = R.layout.lytittleconected;
					} else {
						title = R.layout.lytittlenotconnected;
					}
					runOnUiThread(new Runnable() {
						public void run() {
							getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, title);
						}
					});
				} catch (final Exception e) {
					Log.d("error", "" + e.getMessage());
				}
			}
		}).start();
		// serviceStarted is set by routeOnUiThread or ServiceStarter, so this does nothing before
		// the menu has been shown once.
		if (serviceStarted) {
			new Thread(new StartGpsServiceTask(this)).start();
		}
	}
}
