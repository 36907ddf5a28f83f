/*
 * Lists the forms the server offers and hands the chosen ones to download tasks. onCreate shows a
 * non-cancelable progress dialog, prepares the finished dialog, fetches the device id and starts a
 * worker thread on loadForms. loadForms runs the loader synchronously, splits pendingData on "@@"
 * into FormItems and attaches the list adapter on the UI thread. The two buttons use
 * DownloadSelectedListener and DownloadAllListener, and beginDownload either closes the screen or
 * runs DownloadSelectedRunnable on another thread.
 */
package com.zalnero.form.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Sync screen. It lists server forms parsed from pendingData and downloads the selected ones. Its
 * state is static and shared with the runnables.
 */
public class SincronizarForm extends Activity {
	public static LookupTable formCache;
	static String pendingData = "";
	/**
	 * Reset to null each time onCreate runs.
	 */
	public static Vector pendingForms = new Vector();
	/**
	 * Gate for beginDownload: while false, the screen closes instead of downloading.
	 */
	public static Boolean needsSync = false;
	/**
	 * Static, so it is replaced each time the screen is created and shared with the static
	 * helpers.
	 */
	static SfmaDatabaseHelper formDatabase = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			boolean hasTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.lyformsincro);
			if (hasTitle) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
			}

			formDatabase = new SfmaDatabaseHelper(this);

		} catch (Exception ex) {
		}

		ImageButton menuimg = (ImageButton) findViewById(R.id.buttonback);
		menuimg.setOnClickListener(new SincronizarCloseListener(this));

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Sincronizaci\u00f3n de formularios");
		progressDialog.setMessage("Cargando");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// beginDownload shows this same dialog again for downloads.
		progressDialog.show();

		doneDialog = new Dialog(this);

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Sincronizaci\u00f3n finalizada.").setCancelable(true).setPositiveButton("Ok", new SincronizarCancelListener(this));
		finishedDialog = builder.create();
		pendingForms = null;

		ServerApi.fetchDeviceId(this);

		// Loaded off the UI thread; the loader dismisses the progress dialog when it is done.
		new Thread(new Runnable() {
			public void run() {
				loadForms();
			}
		}).start();

		Button btnaceptar = (Button) this.findViewById(R.id.sincformaceptar);
		btnaceptar.setOnClickListener(new DownloadSelectedListener(this));

		Button btntodos = (Button) this.findViewById(R.id.sincformtodos);
		btntodos.setOnClickListener(new DownloadAllListener(this));
	}

	private void loadForms() {
		try {
			LoadFormsRunnable runnable = new LoadFormsRunnable();
			// Runs on the calling (worker) thread, so pendingData is complete before it is parsed
			// below.
			new LoadThenDismissRunnable(this, runnable).run();
		} catch (Exception e) {

		}

		ArrayList formList = new ArrayList();

		String[] allForms = splitByToken(pendingData, "@@");

		for (int x = 0; x < allForms.length; x++) {
			// Blank pieces are skipped, including the trailing "" that splitByToken can return.
			if (allForms[x] != null && allForms[x].trim().equals("") == false) {
				FormItem f = new FormItem(allForms[x], "");
				formList.add(f);
			}
		}

		// The adapter is built on the worker thread but attached only on the UI thread. Setting
		// null first drops the old adapter.
		syncAdapter = new FormListAdapter(this, this, formList);
		runOnUiThread(new Runnable() {
			public void run() {
				ListView list = (ListView) findViewById(R.id.sincformlistview);
				list.setAdapter(null);
				list.setAdapter(syncAdapter);
			}
		});
	}

	ProgressDialog progressDialog;
	Dialog doneDialog;
	AlertDialog finishedDialog;
	FormListAdapter syncAdapter = null;

	public static String[] splitByToken(String orignalPath, String token) {
		String[] strArray = new String[0];
		try {
			Vector result = new Vector();
			int beginIndex = 0;
			int tokenIndex = orignalPath.indexOf(token);

			while (tokenIndex != -1) {
				if (tokenIndex > beginIndex) {
					result.addElement(new String(orignalPath.substring(beginIndex, tokenIndex)));
				}
				beginIndex = tokenIndex + token.length();
				tokenIndex = orignalPath.indexOf(token, beginIndex);
			}

			int tokenLength = orignalPath.length();

			result.addElement(new String(orignalPath.substring(beginIndex, tokenLength)));

			strArray = new String[result.size()];
			for (int i = 0; i < result.size(); i++) {
				strArray[i] = result.elementAt(i).toString();
			}

			return strArray;
		} catch (Exception ex) {
		}
		return strArray;
	}

	static void beginDownload(SincronizarForm form) {
		// With nothing flagged for sync the screen just closes. Otherwise downloading runs off the UI
		// thread behind the progress dialog.
		if (!SincronizarForm.needsSync) {
			form.finish();
		} else {
			try {
				// Reuses the progress dialog from onCreate. Any failure to start the download
				// thread is swallowed.
				form.progressDialog.show();
				DownloadSelectedRunnable downloadTask = new DownloadSelectedRunnable();

				new Thread(new DownloadThenNotifyRunnable(form, downloadTask)).start();
			} catch (Exception ex) {
			}
		}
	}
}
