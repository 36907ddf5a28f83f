/*
 * Builds a data-entry screen at runtime from the template text of the form marked in use in the
 * device database, with one table row per field spec. The user can fill the fields, attach photos
 * from the camera or the gallery, scan codes and submit. onCreate parses the template, creates the
 * input views through configureCell, binds one location service and schedules a one-shot poll
 * task, and the refresh methods copy the bound service's last fix to the screen. Photo results
 * arrive in onActivityResult and go into the static photoIds and photoPaths lists, which sendPhoto
 * and storePhotoReference later search by field id. The progress counters and photo lists are
 * static, so every instance shares them.
 */
package com.zalnero.form.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.Classes.FormPhoto;
import com.zalnero.form.Classes.FormRef;
import com.zalnero.form.GPS.GPSGoogleService;
import com.zalnero.form.GPS.GPSReportingService;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

public class Forms extends Activity {

	/**
	 * Request codes for startActivityForResult. The gallery pick also uses TAKE_PHOTO_CODE, and
	 * photoSource tells the two photo sources apart in onActivityResult.
	 */
	static final int TAKE_PHOTO_CODE = 1;
	static final int SCAN_CODE = 2;
	/**
	 * Raw template text. onCreate strips the header from it and turns every '|' into '<' before
	 * splitting it into fieldSpecs.
	 */
	private String formTemplate = "";

	View.OnClickListener submitListener = new FormSendClickListener(this);
	private Date currentDate;

	/**
	 * Last fix copied from whichever location service is bound; both stay 0.0 until a refresh
	 * method runs.
	 */
	double latitude, longitude;

	GPSReportingService reportingService;
	GPSGoogleService googleService;

	String dateText, timeText;

	/**
	 * One entry per '<'-separated spec. fieldViews holds the input view for fieldSpecs[i] at index
	 * i, with null where a spec was empty or has no input view.
	 */
	String[] fieldSpecs;
	Vector fieldViews;
	/**
	 * PhotoControls that have a photo, ordered by when their latest photo arrived.
	 */
	Vector photoControls;
	Uri photoUri;

	/**
	 * Static and assigned by showSubmitResult, so the last result outlives this instance;
	 * onCreate's local variable of the same name shadows it.
	 */
	static int resultCode;
	ProgressDialog progressDialog;
	Button submitButton;
	AlertDialog resultDialog;

	// Form photos
	static List photoIds = new ArrayList();
	/**
	 * Parallel to photoIds: the file path of each recorded photo. Both lists are cleared when a
	 * form loads.
	 */
	static List photoPaths = new ArrayList();

	/**
	 * Shared send progress. advanceProgress adds to progressCount and forces it to 100 once
	 * sentCount reaches totalCount.
	 */
	static int progressCount;
	static int sentCount = 0;
	static int totalCount = 0;
	
	/**
	 * Created while onCreate's thread is the UI thread, so work posted to it runs on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	/**
	 * Set only when Play Services reports SUCCESS; it chooses GPSGoogleService over
	 * GPSReportingService for the binding.
	 */
	boolean gpsGoogleAvailable = false;
	
	// Device form database
	SfmaDatabaseHelper formDatabase = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// requestWindowFeature must come before setContentView, and the custom title layout is
			// applied only if the window accepted the feature. Any exception in this block is
			// swallowed.
			boolean hasTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.lyformbasic);
			if (hasTitle) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
			}

			formDatabase =new SfmaDatabaseHelper(this);

			// Obtener google gps service este activo
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

			// A recoverable Play Services problem shows the system dialog and leaves
			// gpsGoogleAvailable false, so the reporting service is bound instead. An
			// unrecoverable one finishes the activity.
			if (resultCode != ConnectionResult.SUCCESS) {
				if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
					GooglePlayServicesUtil.getErrorDialog(resultCode, this, 1000).show();

				} else {
					Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
					finish();
				}
			} else {
				gpsGoogleAvailable = true;


			}
			
		} catch (Exception ex) {
		}

		ImageButton menuimg = (ImageButton) findViewById(R.id.buttonback);
		menuimg.setOnClickListener(new FormsCancelListener(this));
		
		// Capture the form date and time
		currentDate = new Date();
		// The deprecated Date getters give a zero-based month and a year counted from 1900, hence
		// the +1 and +1900. Nothing is zero-padded, so seven minutes and three seconds past nine
		// gives "9:7:3".
		dateText = String.valueOf(currentDate.getDate()) + "-" + String.valueOf(currentDate.getMonth() + 1) + "-"
				+ String.valueOf(currentDate.getYear() + 1900);
		timeText = String.valueOf(currentDate.getHours()) + ":" + String.valueOf(currentDate.getMinutes()) + ":"
				+ String.valueOf(currentDate.getSeconds());

		// Find the current form
		
		String formInUse = "";
		// Only the last form in the in-use list counts. With none, formInUse stays "" and the
		// screen closes.
		List forms = formDatabase.getFormsEnUso();
		for (Iterator i = forms.iterator(); i.hasNext();) {
			FormRef formRef = (FormRef) i.next();
			formInUse = String.valueOf(formRef.getFormId());
		}

		if (formInUse.compareTo("") == 0) {
			Toast.makeText(getApplicationContext(), "Antes debe seleccionar un formulario", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			try{
				// The body is adopted only when it is non-empty. Any failure here leaves
				// formTemplate empty, so no fields are built, and it also skips clearing the
				// static photo lists.
				String formBody = formDatabase.getFormBody(Integer.parseInt(formInUse)).getFields();	
				if (formBody.compareTo("") != 0) {
					formTemplate = formBody;
				}
				photoIds.clear();
				photoPaths.clear();	
			}catch (Exception ex) {
			}
			

			if (formTemplate.compareTo("") != 0) {
				TableLayout tl = (TableLayout) findViewById(R.id.maintableForm);

				// The header is everything before the first '~' and becomes formId. For
				// "12~Nombre&0|Edad&4", formId is "12" and the rest is "Nombre&0|Edad&4".
				String formHeadInfo = formTemplate.substring(0, formTemplate.indexOf("~"));

				formId = formHeadInfo;
				formTemplate = formTemplate.replace(formHeadInfo + "~", "");

				// Prepare the form fields
				formTemplate = formTemplate.replace("|", "<");
				// Once '|' is mapped to '<', both characters separate fields, so the example
				// splits into "Nombre&0" and "Edad&4".
				fieldSpecs = formTemplate.split("<");

				// Load form fields
				fieldViews = new Vector();
				photoControls = new Vector();
				for (int i = 0; i < fieldSpecs.length; i++) {
					if (!fieldSpecs[i].equals("")) {
						TableRow tr = new TableRow(this);

						LinearLayout lstablestack = new LinearLayout(this);

						// Parts are label, type, options and validation. Options default to "" and
						// validation to "0", and split drops trailing empty parts, so "Clave&0&&"
						// yields only a label and a type.
						String[] infoCampo = fieldSpecs[i].split("&");

						String labelField = infoCampo[0];
						// The label takes weight 0.7 of the row; configureCell gives the input
						// view 0.3.
						LinearLayout.LayoutParams firstparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.7f);

						TextView tvLabel = new TextView(this);
						tvLabel.setLayoutParams(firstparam);
						tvLabel.setTextColor(Color.parseColor("#585858"));
						tvLabel.setGravity(Gravity.CENTER_VERTICAL);
						tvLabel.setText(labelField);
						lstablestack.addView(tvLabel);

						String options = "";
						if (infoCampo.length > 2) {
							options = infoCampo[2];
						}
						String validation = "0";
						try {
							validation = infoCampo[3];
						} catch (Exception ex) {
						}

						/*
						 * 0 = Text 1 = Drop Down list 2 = Chek Box 3 = Image
						 * 4 = Numeric 5 = Barcode 8 = Date 9 = Time
						 */
						// Empty specs skipped above leave null slots, so fieldViews stays indexed
						// like fieldSpecs.
						fieldViews.setSize(i);
						// The index i is passed as the view id, so PhotoControl ids match
						// fieldSpecs positions and the entries in photoIds.
						fieldViews.add(configureCell(labelField, infoCampo[1], options, validation, i));

						// A field without an input view (type 7, for example) shows only its label.
						if (fieldViews.elementAt(i) != null)
							lstablestack.addView((View) fieldViews.elementAt(i));

						lstablestack.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));

						tr.addView(lstablestack);

						// Each row is inserted before the table's last existing child, so rows
						// keep template order above whatever the layout places last.
						tl.addView(tr, tl.getChildCount() - 1);
					}
				}

				// Init form submit button
				submitButton = (Button) findViewById(R.id.formEnviar);
				submitButton.setOnClickListener(submitListener);

				// Inicializar servicio gps;
			
				if(gpsGoogleAvailable)
					bindService(new Intent(getApplicationContext(), GPSGoogleService.class), googleConnection, Context.BIND_AUTO_CREATE);
				else
					bindService(new Intent(getApplicationContext(), GPSReportingService.class), reportingConnection, Context.BIND_AUTO_CREATE);

				// build simple timer:
				Timer t = new Timer();
				// FormsPollTask runs once, one second later, on the Timer's own background thread
				// rather than the UI thread.
				t.schedule(new FormsPollTask(this), 1000);
			}
		}

		Button btnfrmcancelar = (Button) findViewById(R.id.formCancelar);
		// The cancel button shares submitListener with the submit button.
		btnfrmcancelar.setOnClickListener(submitListener);

	}

	/**
	 * Adds amount to the shared progress and counts one more item as sent. It then starts one
	 * DelayedIncrementThread per value from the old progress to the new one, inclusive. Starting
	 * at 20 with amount 30 and 1 of 3 items sent, progress becomes 50 and 31 threads start. If
	 * that call sends the last item, progress becomes 100 and 81 threads start.
	 */
	static void advanceProgress(Forms forms, int amount) {
		try {
			int current = progressCount;
			progressCount += amount;
			if (++sentCount >= totalCount) {
				progressCount = 100;
			}
			for (; current <= progressCount; current++) {
				new DelayedIncrementThread(forms).start();
			}
		} catch (Exception ex) {
			Log.d("com.zalnero.form.TAG_APP", "IncrementarProgress - " + ex.getMessage());
		}
	}

	static void resetProgress() {
		progressCount = 0;
	}

	static void resetSentCount() {
		sentCount = 0;
	}

	/**
	 * Shows currentDate, the moment captured in onCreate, not the time of the refresh, next to the
	 * latest coordinates.
	 */
	private void refreshDateAndLocation() {
		((TextView) findViewById(R.id.formfechahora)).setText(DateFormat.format("dd/MM/yyy hh:mm", currentDate));

		((TextView) findViewById(R.id.formlatitud)).setText(String.valueOf(latitude));

		((TextView) findViewById(R.id.formlongitud)).setText(String.valueOf(longitude));
	}

	/**
	 * Each refresh does nothing while its service field is null. It updates latitude and longitude
	 * before redrawing, so the fields and the labels agree.
	 */
	public final void refreshReportingLocation() {
		if (reportingService != null) {
			latitude = reportingService.getLastLatitude();
			longitude = reportingService.getLastLongitude();
			refreshDateAndLocation();
		}
	}

	public final void refreshGoogleLocation() {
		if (googleService != null) {
			latitude = googleService.getLastLatitude();
			longitude = googleService.getLastLongitude();
			refreshDateAndLocation();
		}
	}

	/**
	 * progressDialog must already exist, since it is cancelled first. Codes 1 to 4 finish the
	 * screen through DismissAndFinishListener. Code 5, blank required fields, keeps the form open
	 * through EnableButtonListener. Any other code shows an empty message and finishes.
	 */
	public final void showSubmitResult(int resultCode) {

		progressDialog.cancel();
		String message = "";
		// Result of form send
		this.resultCode = resultCode;
		Boolean keepOpen = false;

		switch (resultCode) {
		case 1:
			message = "Enviado exitosamente";
			break;
		case 2:
			message = "Los datos fueron enviados pero el servidor ha reportado un error durante el procesamiento.";
			break;
		case 3:
			message = "No se pudo enviar la informacion al servidor, los datos han sido almacenados para su posterior envio";
			break;
		case 4:
			message = "Formulario sin campos";
			break;
		case 5:
			message = "El formulario posee campos obligatorios en blanco";
			keepOpen = true;
			break;
		}

		if (keepOpen) {
			
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Resultado de envio");
			builder.setMessage(message);
			builder.setPositiveButton("Aceptar", new EnableButtonListener(this));
			// This dialog is local and is not stored in the resultDialog field.
			AlertDialog resultDialog = builder.create();
			resultDialog.show();

		} else {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Resultado de envio");
			builder.setMessage(message);
			builder.setPositiveButton("Aceptar", new DismissAndFinishListener(this));
			this.resultDialog = builder.create();
			resultDialog.show();
		}
		
	}

	/**
	 * Uploads the control's bitmap as quality-100 JPEG. The parameter switches to SecondFoto when
	 * the template has more than 50 field specs. Spaces in the label become '|', and the label is
	 * URL-encoded. Any exception, including a bitmap that failed to load, returns false.
	 */
	public final boolean sendPhoto(PhotoControl pc, int formId) {

		try {
			// More than 50 specs switches the query key. Form 12, label "Foto frente" and field 4
			// give "?Foto=12&Label=Foto%7Cfrente&FieldID=4" after the base URL, because URLEncoder
			// turns '|' into %7C.
			String addedParam = "?Foto=";
			if (fieldSpecs.length > 50)
				addedParam = "?SecondFoto=";

			String url = ServerApi.getBaseUrl() + addedParam + formId + "&Label=" + URLEncoder.encode(pc.getPhotoLabel().replace(' ', '|'), "UTF-8") + "&FieldID=" + pc.getId();
			HttpHelper helper = new HttpHelper(url);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				// Only logs the newest stored path for this field. A field never registered gives
				// index -1, get throws, and the catch ignores it. The upload uses the bitmap, not
				// this path.
				int index = this.photoIds.lastIndexOf(String.valueOf(pc.getId()));
				String pathImage = this.photoPaths.get(index).toString();
				Log.d("FORMSFOTOENVIADA", "Se envio la foto : " + pathImage);

			} catch (Exception ex) {
				ex.getMessage();
			}

			// loadBitmap returns a subsampled decode, so the JPEG sent is the reduced image rather
			// than the original file.
			Bitmap bi = pc.loadBitmap();
			bi.compress(Bitmap.CompressFormat.JPEG, 100, bos);

			byte[] content = bos.toByteArray();
			return helper.postData(content);

		} catch (Exception ex) {
			Log.d("com.zalnero.form.TAG_APP", "EnviarImagen - " + ex.getMessage());
			return false;
		}

	}

	/**
	 * Stores the file path rather than the image bytes, the latest one taken for the control. If
	 * the control's id was never registered in photoIds, the path stays "".
	 */
	public final void storePhotoReference(PhotoControl pc, int formId) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String pathImage = "";
		try {
			int index = this.photoIds.lastIndexOf(String.valueOf(pc.getId()));
			pathImage = this.photoPaths.get(index).toString();

		} catch (Exception ex) {
			ex.getMessage();
		}

		Bitmap bi = pc.loadBitmap();
		bi.compress(Bitmap.CompressFormat.JPEG, 100, bos);

		byte[] content = bos.toByteArray();

		try {

			// The record links the form, field id, label and file path. Insert failures are
			// swallowed, so the caller gets no signal.
			FormPhoto formImg = new FormPhoto();
			formImg.setFormId(formId);
			formImg.setPhotoId(pc.getId());
			formImg.setLabel(pc.getPhotoLabel());
			formImg.setImage(pathImage);
			formImg.resetCount();

			formDatabase.insertFormImg(formImg);

			Log.d("FORMS", "Referencia de foto guardada en BD : " + pathImage + " IDFormulario: " + formId);
		} catch (Exception ex) {

			ex.getMessage();
		}
	}

	/**
	 * photoIds and photoPaths are parallel lists: each photo result appends to both, keeping index
	 * i of one matched with index i of the other. A retaken photo's control is listed once.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PHOTO_CODE:
			if (resultCode == Activity.RESULT_OK) {
				// photoSource was set by onContextItemSelected. A value of 1 means the camera,
				// whose output file photoUri and photoPath already name. A value of 0 means a
				// gallery pick, whose file comes from the returned data.
				if (photoSource == 1) {
					Uri photo = photoUri;
					PhotoControl pc = (PhotoControl) pendingView;
					pc.setPhotoUri(photo);
					pc.setLabel("Tomada");
					photoControls.remove(pc);
					photoControls.add(pc);

					String photoId = String.valueOf(pc.getId());
					photoIds.add(photoId);
					photoPaths.add(this.photoPath);

				} else if (photoSource == 0) {
					// Resolves the picked content Uri to a file path through MediaStore's DATA
					// column, then rebuilds photoUri from that file, because loadBitmap reads the
					// image by path.
					Uri selectedImageUri = data.getData();

					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
					cursor.moveToFirst();
					String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
					cursor.close();
					photoUri = Uri.fromFile(new File(filePath));

					Uri photo = photoUri;
					PhotoControl pc = (PhotoControl) pendingView;
					pc.setPhotoUri(photo);
					pc.setLabel("Seleccionada");
					photoControls.remove(pc);
					photoControls.add(pc);

					String photoId = String.valueOf(pc.getId());
					photoIds.add(photoId);

					photoPaths.add(filePath);
				}
			}
			break;
		case SCAN_CODE:
			if (resultCode == Activity.RESULT_OK) {
				// pendingView must be the ScanControl that started the scan; the scanned text is
				// stored on it.
				String content = data.getStringExtra("SCAN_RESULT");

				ScanControl sc = (ScanControl) pendingView;
				sc.setCode(content);
			}
			break;
		}
	}

	/**
	 * Working values for the date and time picker listeners, which receive this activity.
	 */
	int pickerYear;

	int pickerMonth;

	int pickerDay;

	int pickerHour;

	int pickerMinute;

	View pickerView;

	/**
	 * Field initializers run before onCreate, so both connections exist when bindService is
	 * called.
	 */
	private ServiceConnection reportingConnection = new ReportingServiceConnection(this);

	private ServiceConnection googleConnection = new GoogleServiceConnection(this);

	/**
	 * Static. A value of 1 means camera and 0 means gallery; onActivityResult reads it to decide
	 * how to handle a photo result.
	 */
	static int photoSource = 0;

	PhotoControl contextPhotoControl;

	/**
	 * The view an outstanding activity result belongs to. onActivityResult casts it to
	 * PhotoControl or ScanControl depending on the request code.
	 */
	View pendingView;

	View.OnClickListener photoClickListener = new CameraCaptureListener(this);

	View.OnClickListener scanClickListener = new BarcodeScanListener(this);

	View.OnClickListener dateClickListener = new DatePickerClickListener(this);

	View.OnClickListener timeClickListener = new TimePickerClickListener(this);

	/**
	 * Static. configureCell sets it for photo fields that use the direct photo listener.
	 */
	static View lastPhotoView;

	View.OnFocusChangeListener dateFocusListener = new DatePickerFocusListener(this);

	/**
	 * Absolute path of the file the camera was told to write. A camera result appends it to
	 * photoPaths.
	 */
	String photoPath;

	View.OnFocusChangeListener timeFocusListener = new TimePickerFocusListener(this);

	/**
	 * Template header text, taken from before the first '~'.
	 */
	String formId;

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// A new PhotoControl for the view the menu opened on, with that view's id and the label
		// "Pic". It is not added to any layout here.
		contextPhotoControl = new PhotoControl(this, v.getId(), "Pic");
		contextPhotoControl.setOnClickListener(photoClickListener);

		String title = "Opciones de imagen";
		menu.setHeaderTitle(title);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.camer_menu, menu);

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.take_photo:

			// The grandparent of lastPhotoView becomes pendingView, and onActivityResult casts it
			// to PhotoControl, so lastPhotoView must sit two levels inside one.
			pendingView = (View) lastPhotoView.getParent().getParent();
			photoSource = 1;
			// then capture
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// The file is named after the current time in milliseconds and placed in the external
			// storage root. EXTRA_OUTPUT makes the camera write there, and photoUri and photoPath
			// remember it because onActivityResult reads them rather than the returned Intent.
			File file = new File(Environment.getExternalStorageDirectory(), String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			photoUri = Uri.fromFile(file);
			photoPath = file.getAbsolutePath();
			photoUri.toString();

			startActivityForResult(intent, TAKE_PHOTO_CODE);

			break;
		case R.id.choose_gallery:

			photoSource = 0;

			pendingView = (View) lastPhotoView.getParent().getParent();
			// from gallery
			Intent gintent = new Intent(Intent.ACTION_PICK);
			gintent.setType("image/*");
			// Reuses TAKE_PHOTO_CODE; photoSource 0 marks the result as a gallery pick.
			startActivityForResult(gintent, TAKE_PHOTO_CODE);

			break;
		case R.id.share_cancel:
			this.closeContextMenu();
			break;
		default:
			return super.onContextItemSelected(item);
		}
		// Handled items consume the event, and unknown ones go to the superclass.
		return true;
	}

	/**
	 * Maps a type code to a new input view with weight 0.3. It returns null for any code without a
	 * case, such as 6, 7 or anything above 9, and for image fields whose picture option is neither
	 * "1" nor "0". A non-numeric code makes parseInt throw out to onCreate. Text, numeric, date
	 * and time fields carry validationType as their tag.
	 */
	private View configureCell(String photoLabel, String typeCode, String options, String validationType, int index) {

		View returnValue = null;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.3f);
		EditText et = null;
		switch (Integer.parseInt(typeCode)) {
		case 0: // Text
			et = new EditText(this);
			et.setInputType(InputType.TYPE_CLASS_TEXT);
			et.setTag(validationType);
			returnValue = et;
			break;
		case 1: // DropDownList

			// Options are comma-separated, so "Si,No,Tal vez" gives three entries.
			String[] items = options.split(",");
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.ddtext, R.id.spinnerItem, items);
			Spinner sp = new Spinner(this);
			sp.setHorizontalScrollBarEnabled(true);
			sp.setFocusable(true);
			sp.setFocusableInTouchMode(true);
			sp.setAdapter(adapter);
			returnValue = sp;
			break;

		case 2: // CheckBox
			CheckBox ck = new CheckBox(this);
			// The box starts checked only when options is exactly "1".
			if (options.compareTo("1") == 0) {
				ck.setChecked(true);
			} else {
				ck.setChecked(false);
			}
			returnValue = ck;
			break;

		case 3: // Image
			// Picture option "1" opens the context menu on click. Option "0" uses the direct photo
			// listener and records the control in lastPhotoView.
			String confPic = ServerApi.getPicOption(this);
			if (confPic.equals("1")) {
				PhotoControl pct = new PhotoControl(this, index, photoLabel);
				pct.setOnClickListener(new ContextMenuClickListener(this, pct));
				returnValue = pct;

			} else if (confPic.equals("0")) {
				PhotoControl pc = new PhotoControl(this, index, photoLabel);
				pc.setOnClickListener(photoClickListener);
				returnValue = pc;
				lastPhotoView = returnValue;
			}

			break;

		case 4: // Numeric
			et = new EditText(this);
			et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			et.setTag(validationType);
			returnValue = et;
			break;

		case 5: // Barcode
			ScanControl sc = new ScanControl(this);
			sc.setOnClickListener(scanClickListener);
			returnValue = sc;
			break;

		case 7:
			break;

		case 8: // Date
			et = new EditText(this);
			et.setHint("Establecer fecha");
			et.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
			et.setOnFocusChangeListener(dateFocusListener);
			et.setOnClickListener(dateClickListener);
			et.setTag(validationType);
			returnValue = et;
			break;

		case 9: // Time
			et = new EditText(this);
			et.setHint("Establecer hora");
			et.setInputType(InputType.TYPE_DATETIME_VARIATION_TIME);
			et.setOnFocusChangeListener(timeFocusListener);
			et.setOnClickListener(timeClickListener);
			et.setTag(validationType);
			returnValue = et;
			break;
		}
		if (returnValue != null) {
			returnValue.setLayoutParams(lp);
		}
		return returnValue;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	
}
