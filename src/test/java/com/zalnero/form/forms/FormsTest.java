/*
 * Drives the app's forms screens through MenuForm as a user would, against TestServer, and checks
 * what reaches SfmaDatabaseHelper and what TestServer records. Every test starts from setUp's
 * reset server and device id. Most tests call download first, which fills the local form
 * definitions that FormAdmin, FormEnUso and Forms then read. visita and takePhoto build on that to
 * open the "Visita" form with its photo field. The send tests check the joined field values, the
 * photo upload tied to the same id, and the stored rows that the buffer sender delivers later.
 */
package com.zalnero.form.forms;

import static com.zalnero.form.TestServer.alertShown;
import static com.zalnero.form.TestServer.sendBuffer;
import static com.zalnero.form.TestServer.served;
import static com.zalnero.form.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnero.form.Classes.Contact;
import com.zalnero.form.Classes.FormDefinition;
import com.zalnero.form.Classes.FormFields;
import com.zalnero.form.Classes.FormPhoto;
import com.zalnero.form.Classes.FormRef;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.GPSReportingService;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;
import com.zalnero.form.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The forms menu's jobs against the stand-in server: download, manage, choose, fill and send. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
	/**
	 * Device id TestServer is told to report; the send tests expect it back in what the server
	 * receives.
	 */
	static final String IMEI = "356938035643809";
	Application app;
	SfmaDatabaseHelper db;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		db = new SfmaDatabaseHelper(app);
		// Reset comes before imei and up, so each test sees only its own served requests and the
		// device id just set.
		TestServer.reset();
		TestServer.imei(IMEI);
		// What the login leaves behind: the server in use and the one the buffer sender reads.
		ServerApi.serverBaseUrl = TestServer.up();
		ServerApi.saveServerWork(app, ServerApi.serverBaseUrl);
	}

	/** Opens a screen as the user does, with its button in the forms menu. */
	Activity open(int button) throws Exception {
		// Each call builds a new MenuForm, so screens opened one after another never share a menu
		// instance.
		MenuForm menu = Robolectric.buildActivity(MenuForm.class).setup().get();
		menu.findViewById(button).performClick();
		// The menu only starts an intent, and the screen is rebuilt from that intent's class name
		// so it gets the same extras; asSubclass throws if the target is not an Activity.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/** SincronizarForm: "Aceptar" with the given rows ticked, or "Todos" when none is given. */
	void download(int... ticked) throws Exception {
		SincronizarForm sync = (SincronizarForm) open(R.id.menuformsincronizar);
		ListView list = sync.findViewById(R.id.sincformlistview);
		// the screen is up while the forms load behind the "Cargando" dialog
		assertTrue(sync.progressDialog.isShowing());
		// Loading finishes asynchronously, so the ticks wait until the list has an adapter and the
		// dialog is gone; ticking earlier would find no rows.
		waitFor(() -> list.getAdapter() != null && !sync.progressDialog.isShowing());
		// Row positions are zero-based: download(1) ticks the second row, which the first test
		// expects to be form 8.
		for (int row : ticked)
			list.getAdapter().getView(row, null, list).findViewById(R.id.checkBox1).performClick();
		sync.findViewById(ticked.length > 0 ? R.id.sincformaceptar : R.id.sincformtodos).performClick();
		alertShown("Sincronizaci\u00f3n finalizada.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the close queued by the alert's button, which the
		// isFinishing check needs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sync.isFinishing());
	}

	/**
	 * Lists the downloaded form heads as "id name" strings, for example "[8 Inventario]" after
	 * only the second row was ticked.
	 */
	String heads() {
		List<String> heads = new ArrayList<String>();
		for (Object head : db.getFormHeads())
			heads.add(((FormDefinition) head).getFormId() + " " + ((FormDefinition) head).getName());
		return heads.toString();
	}

	@Test
	public void downloadsTheTickedFormsOrAllOfThem() throws Exception {
		download(1);
		assertEquals("[8 Inventario]", heads());
		// The body is kept as one string, with the form id before the tilde and each field between
		// '|' marks.
		assertEquals("8~Producto&0&&True|Existencia&4&&True", db.getFormBody(8).getFields());

		download();
		assertTrue(heads().contains("7 Visita"));
		assertTrue(db.getFormBody(7).getFields().startsWith("7~Contacto&0&&True|Motivo&1&"));
	}

	@Test
	public void aFormDeletedInAdminIsGoneFromTheFormsToChoose() throws Exception {
		download();
		FormAdmin admin = (FormAdmin) open(R.id.menuformadmin);
		((TableRow) admin.findViewById(7)).getChildAt(2).performClick();
		assertNull(admin.findViewById(7));
		assertEquals("[8 Inventario]", heads());
		// Deleting removes the form's body rows as well as its head.
		assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "FormBody", "IDFormulario=7"));

		// FormEnUso builds its radio buttons from the remaining heads, using the form id as each
		// button's id.
		FormEnUso inUse = (FormEnUso) open(R.id.menuformformenuso);
		assertNull(inUse.findViewById(7));
		assertEquals("Inventario", ((RadioButton) inUse.findViewById(8)).getText().toString());
	}

	@Test
	public void choosesOneFormInUse() throws Exception {
		download();
		FormEnUso inUse = (FormEnUso) open(R.id.menuformformenuso);
		// A tap on a radio button stores the choice, shows the toast and closes the screen at
		// once.
		inUse.findViewById(8).performClick();
		assertEquals("Formulario seleccionado", ShadowToast.getTextOfLatestToast());
		assertTrue(inUse.isFinishing());

		inUse = (FormEnUso) open(R.id.menuformformenuso);
		// Reopened, the screen checks the stored choice.
		assertTrue(((RadioButton) inUse.findViewById(8)).isChecked());
		inUse.findViewById(7).performClick();
		// the earlier choice is replaced, not added to
		assertEquals(1, db.getFormsEnUso().size());
		assertEquals(7, ((FormRef) db.getFormsEnUso().get(0)).getFormId());
	}

	/** Downloads the forms, chooses "Visita" (Contacto required, Motivo, Cantidad, Foto, Fecha, Codigo) and opens it. */
	Forms visita() throws Exception {
		download();
		// Choosing form 7 is what lets Forms open; with no form in use it closes, as
		// capturingNeedsAFormInUse checks.
		open(R.id.menuformformenuso).findViewById(7).performClick();
		// the location service the screen binds (no Play services here), as the system hands it over
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GPSReportingService.class),
				Robolectric.buildService(GPSReportingService.class).get().onBind(null));
		return (Forms) open(R.id.menuformcapturardatos);
	}

	/** The media scanner that hands the camera its output (file uris of apps built for old Androids). */
	public static class MediaScanner extends ContentProvider {
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** "Tomar foto" in the photo's menu; the camera intent answered with a JPEG written where it asked. */
	static void takePhoto(Forms form) throws Exception {
		// Set up on every call, so the provider exists whichever test takes a photo first.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		((View) form.fieldViews.get(3)).findViewById(R.id.fotocontrol_button).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Opciones de imagen", shadowOf(menu).getTitle().toString());
		// The menu's first item starts the camera, and idling runs that start so it can be read
		// back.
		shadowOf(menu).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The JPEG has to be written at the path the intent asked for, because the result sent
		// back carries null data and the screen reads the file itself.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) ((View) form.fieldViews.get(3)).findViewById(R.id.fotocontrol_image)).getDrawable());
	}

	@Test
	public void fillsAndSendsTheFormWithPhotoDateAndBarcode() throws Exception {
		Forms form = visita();
		View send = form.findViewById(R.id.formEnviar);
		send.performClick();
		alertShown("El formulario posee campos obligatorios en blanco").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After OK on the refusal, the button is enabled again for the real send.
		assertTrue(send.isEnabled());

		((EditText) form.fieldViews.get(0)).setText("P\u00e9rez & Hijos");
		((EditText) form.fieldViews.get(2)).setText("3");
		takePhoto(form);
		EditText fecha = (EditText) form.fieldViews.get(4);
		// Gaining focus opens the date picker.
		fecha.requestFocus();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker's month is zero-based, so the field shows the month passed plus one, as
		// day-month-year without padding.
		picker.updateDate(2024, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5-3-2024", fecha.getText().toString());
		// tapped again once it has the focus
		fecha.performClick();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		picker.updateDate(2024, 3, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("6-4-2024", fecha.getText().toString());

		// without the scanner app, its download is offered
		ScanControl codigo = (ScanControl) form.fieldViews.get(5);
		// With no activity resolving the scan action, the button offers the scanner's download
		// instead of scanning, and "No" just closes the offer.
		codigo.findViewById(R.id.scan_button).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("Zxing"));
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// "Si" opens the download over https
		codigo.findViewById(R.id.scan_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https", shadowOf(form).getNextStartedActivity().getData().getScheme());
		// Once a ResolveInfo answers the scan action, the same button starts it for a result, and
		// the reply's SCAN_RESULT extra becomes the control's code.
		ResolveInfo scanner = new ResolveInfo();
		scanner.activityInfo = new ActivityInfo();
		scanner.activityInfo.packageName = "com.google.zxing.client.android";
		scanner.activityInfo.name = "CaptureActivity";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.google.zxing.client.android.SCAN"), scanner);
		codigo.findViewById(R.id.scan_button).performClick();
		Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ABC123"));
		assertEquals("ABC123", codigo.getCode());

		send.performClick();
		alertShown("Enviado exitosamente");
		// Each served "envio" row holds an id, the form id, the device id and the field values;
		// the photo upload reuses that id in its first column.
		String[] sent = served("envio").get(0);
		assertEquals("7", sent[1]);
		assertEquals(IMEI, sent[2]);
		// Each value is followed by "@@". The photo field adds nothing, and Motivo goes out as
		// "Venta" without being typed, which gives five values and five separators.
		assertEquals("P\u00e9rez & Hijos@@Venta@@3@@6-4-2024@@ABC123@@", sent[3]);
		// The photo follows the form separately, so the test waits for it to arrive.
		waitFor(() -> served("foto").size() == 1);
		String[] photo = served("foto").get(0);
		assertEquals(sent[0], photo[0]);
		// Besides the id, the photo record carries the field's label, "3" and a positive number.
		assertEquals("Foto", photo[1]);
		assertEquals("3", photo[2]);
		assertTrue(Integer.parseInt(photo[3]) > 0);
	}

	@Test
	public void aPhotoThatCannotBeSentIsReportedNotSent() throws Exception {
		Forms form = visita();
		((EditText) form.fieldViews.get(0)).setText("Ana");
		takePhoto(form);
		// With the saved file deleted, the form data still reaches the server, and the alert
		// reports a processing error instead of success.
		assertTrue(new File(form.photoPath).delete());
		form.findViewById(R.id.formEnviar).performClick();
		alertShown("Los datos fueron enviados pero el servidor ha reportado un error durante el procesamiento.");
		assertEquals("Ana@@Venta@@@@@@@@", served("envio").get(0)[3]);
	}

	@Test
	public void withoutServerTheFormIsStoredWithItsPhotoForTheBufferSender() throws Exception {
		Forms form = visita();
		((EditText) form.fieldViews.get(0)).setText("Ana");
		takePhoto(form);
		// retaken: the new one is the one kept
		takePhoto(form);
		// Offline, the send stores the form and its photo instead of posting them.
		TestServer.online(false);
		form.findViewById(R.id.formEnviar).performClick();
		alertShown("No se pudo enviar la informacion al servidor, los datos han sido almacenados para su posterior envio");
		Contact stored = (Contact) db.getFormDatas().get(0);
		// A stored form keeps the form id in its name column and the joined values in its pedido
		// column. Empty fields still get a separator, so Venta's "@@" and three empty fields give
		// eight '@' signs.
		assertEquals("7", stored.getName());
		assertEquals("Ana@@Venta@@@@@@@@", stored.getPedido());
		FormPhoto photo = (FormPhoto) db.getPendingFormImgs().get(0);
		// The photo row points at the stored form's id, and only the retaken photo's path is kept,
		// in a single FormImg row.
		assertEquals(stored.getId(), photo.getFormId());
		assertEquals(form.photoPath, photo.getImage());
		assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "FormImg"));
		// The file itself must survive until the buffer sender uploads it.
		assertTrue(new File(photo.getImage()).length() > 0);
		assertTrue(served("envio").isEmpty());

		// the buffer sender delivers it
		TestServer.online(true);
		// sendBuffer runs until the photo arrives; the stored form is then deleted, and the envio
		// and foto rows share an id.
		sendBuffer(() -> served("foto").size() == 1);
		assertTrue(db.getFormDatas().isEmpty());
		assertEquals("Ana@@Venta@@@@@@@@", served("envio").get(0)[3]);
		assertEquals(served("envio").get(0)[0], served("foto").get(0)[0]);
	}

	@Test
	public void capturingNeedsAFormInUse() throws Exception {
		// With no form in use, the screen shows a toast and finishes right after opening.
		Forms form = (Forms) open(R.id.menuformcapturardatos);
		assertEquals("Antes debe seleccionar un formulario", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());

		// chosen, then deleted in FormAdmin: the screen opens with no fields
		FormRef deleted = new FormRef();
		deleted.setFormId(7);
		db.insertFormEnUso(deleted);
		form = (Forms) open(R.id.menuformcapturardatos);
		assertFalse(form.isFinishing());
		// The screen stays open, and its table holds a single child.
		assertEquals(1, ((TableLayout) form.findViewById(R.id.maintableForm)).getChildCount());
	}

	@Test
	public void aLabelOnlyLineAndADoubledSeparatorKeepEachFieldInItsPlace() throws Exception {
		FormFields body = new FormFields();
		body.setFormId(9);
		// Form 9's body has a label-only line, an empty entry left by the doubled '|', then
		// Contacto and a photo field whose label has a '#'.
		body.setFields("9~Datos del cliente&7||Contacto&0&&True|Foto #1 del local&3&&False");
		db.insertFormBody(body);
		FormRef inUse = new FormRef();
		inUse.setFormId(9);
		db.insertFormEnUso(inUse);
		// This test never calls visita, so it hands over the location service's binder itself.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GPSReportingService.class),
				Robolectric.buildService(GPSReportingService.class).get().onBind(null));
		Forms form = (Forms) open(R.id.menuformcapturardatos);
		// fieldViews keeps each field at the index of its '|'-separated part, so Contacto is at 2
		// and the photo at 3, where takePhoto looks.
		assertEquals(4, ((TableLayout) form.findViewById(R.id.maintableForm)).getChildCount());
		((EditText) form.fieldViews.get(2)).setText("Ana");
		takePhoto(form);
		form.findViewById(R.id.formEnviar).performClick();
		alertShown("Enviado exitosamente");
		// Only Contacto yields a value, so the data is "Ana" and one separator; the label line,
		// the empty entry and the photo add none.
		assertEquals("Ana@@", served("envio").get(0)[3]);
		// the photo's label arrives as the form names it
		assertEquals("Foto #1 del local", served("foto").get(0)[1]);
	}

	static List<String> titles(FormSelector selector) {
		List<String> titles = new ArrayList<String>();
		// Each row's title comes from a new view built by the adapter, so the list reflects the
		// folder currently shown.
		ListAdapter adapter = selector.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			titles.add(((TextView) adapter.getView(i, null, selector.getListView()).findViewById(R.id.formselecttv1))
					.getText().toString());
		return titles;
	}

	static void pick(FormSelector selector, String title) {
		int position = titles(selector).indexOf(title);
		if (position < 0)
			fail(title + " no esta en " + titles(selector));
		// Clicking through the ListView runs the selector's item click handling as a tap would.
		selector.getListView().performItemClick(null, position, position);
	}

	@Test
	public void selectorTakesATxtFileAsTheFormAndRefusesOthers() throws Exception {
		// The folder "formularios" in external storage gets a subfolder, an empty text file and an
		// empty jpg.
		File folder = new File(Environment.getExternalStorageDirectory(), "formularios");
		new File(folder, "viejos").mkdirs();
		new File(folder, "visita.txt").createNewFile();
		new File(folder, "foto.jpg").createNewFile();
		// Started from its own launcher entry.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ActivityInfo entry = null;
		// The selector's entry is looked up among the app's MAIN/LAUNCHER activities, so the label
		// checked is the manifest's.
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0))
			if (info.activityInfo.name.equals(FormSelector.class.getName()))
				entry = info.activityInfo;
		assertEquals("Seleccionar formulario", entry.loadLabel(app.getPackageManager()).toString());
		launcher.setClassName(entry.packageName, entry.name);
		FormSelector selector = Robolectric.buildActivity(FormSelector.class, launcher).setup().get();
		pick(selector, "formularios");
		// Picking a folder opens it; the listing puts ".." first, then folders, then files.
		assertEquals("[.., viejos, foto.jpg, visita.txt]", titles(selector).toString());

		// A file that is not .txt only gets a toast, and the screen stays open.
		pick(selector, "foto.jpg");
		assertEquals("Formato de archivo invalido", ShadowToast.getTextOfLatestToast());
		assertFalse(selector.isFinishing());
		pick(selector, "visita.txt");
		// A .txt file's absolute path is saved under "Form" in PrefsFile, and the screen closes.
		assertEquals(new File(folder, "visita.txt").getAbsolutePath(),
				app.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE).getString("Form", ""));
		assertTrue(selector.isFinishing());
	}
}
