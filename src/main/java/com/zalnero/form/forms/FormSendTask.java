package com.zalnero.form.forms;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnero.form.Classes.Contact;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

import java.net.URLEncoder;

/**
 * Collects the form's field values in the background, posts them, and stores them locally when the
 * post fails. Returns 1 sent, 2 sent but a photo was not, 3 stored offline, 4 no data, 5 required
 * field blank, 0 error.
 */
final class FormSendTask extends AsyncTask {
	final Forms forms;
	private int progressStep;

	private FormSendTask(Forms f) {
		forms = f;
	}

	FormSendTask(Forms f, byte unused) {
		this(f);
	}

	/**
	 * Any exception from sendForm is swallowed here and reported as status 0.
	 */
	private Integer executeSend() {
		int status = 0;

		try {
			status = sendForm();
		} catch (Exception exe) {

		} // try..catch

		return (status);
	}// executeSend

	/**
	 * Builds the "@@"-joined field string and posts it. Photos go out with the server id on
	 * success. Otherwise the form and photo references are saved to the local database.
	 */
	private int sendForm() {
		int result = 0;
		EditText textField;
		Spinner spinner;
		CheckBox checkBox;
		String FormData = "";

		try {

			Forms.resetProgress();
			Forms.totalCount = 0;

			Forms.resetSentCount();

			Forms.totalCount = forms.fieldSpecs.length;
			// The bar gets 90 points shared across fields. With 12 fields each step is 7. With no
			// fields the division throws, the catch leaves progressStep at 0 and the bar never
			// moves.
			progressStep = 90/Forms.totalCount;

		} // try
		catch (Exception exee) {

		}

		try {
			// Asigna la ruta completa del servidor web
			Boolean ControlsValidated = true;
			String url;

			try {
				forms.photoControls.size();
			} catch (Exception eee) {

			}

			for (int i = 0; i < forms.fieldSpecs.length; i++) {
				// An empty spec marks a body directive with no input view, so it adds nothing to
				// the data.
				if (!forms.fieldSpecs[i].equals("")) { // not body directive

					// Once a required field is found blank, all later fields are skipped.
					if (ControlsValidated) {
						// A spec has the form "...&mode&...", and the second part selects which
						// view type sits at the same index in fieldViews.
						String[] parts = forms.fieldSpecs[i].split("&");
						String captureMode = parts[1];
						switch (Integer.parseInt(captureMode)) {
						case 0: // EditText
							textField = (EditText) forms.fieldViews.elementAt(i);
							// The tag "True" marks a required field.
							if (((String) textField.getTag()).equals("True")) {
								if (textField.getText().toString().equals("")) // blanco
																			// ->
																			// error
								{
									FormData = "-1";
									ControlsValidated = false;
									// This break leaves only the switch, so the loop goes on, but
									// the flag above stops further collection.
									break;
								}

							}

							FormData = FormData + textField.getText() + "@@";
							Forms.advanceProgress(forms, progressStep);
							break;
						case 1: // Spinner
							spinner = (Spinner) forms.fieldViews.elementAt(i);
							FormData = FormData + spinner.getSelectedItem().toString().trim() + "@@";
							Forms.advanceProgress(forms, progressStep);
							break;
						case 2: // CheckBox
							checkBox = (CheckBox) forms.fieldViews.elementAt(i);
							if (checkBox.isChecked())
								FormData = FormData + "1" + "@@";
							else
								FormData = FormData + "0" + "@@";
							Forms.advanceProgress(forms, progressStep);
							break;
						// Same required-field rule as mode 0, but the value is trimmed.
						case 4: // EditText
							textField = (EditText) forms.fieldViews.elementAt(i);
							if (((String) textField.getTag()).equals("True")) {
								if (textField.getText().toString().equals("")) // blanco
																			// ->
																			// error
								{
									FormData = "-1";
									ControlsValidated = false;
									break;
								}

							}

							FormData = FormData + textField.getText().toString().trim() + "@@";
							Forms.advanceProgress(forms, progressStep);
							break;
						case 5: // Lector de Códigos
							ScanControl scanControl = (ScanControl) forms.fieldViews.elementAt(i);
							FormData = FormData + scanControl.getCode() + "@@";
							Forms.advanceProgress(forms, progressStep);
							break;
						case 8: // EditText
							textField = (EditText) forms.fieldViews.elementAt(i);
							if (((String) textField.getTag()).equals("True")) {
								if (textField.getText().toString().equals("")) // blanco
																			// ->
																			// error
								{
									FormData = "-1";
									ControlsValidated = false;
									break;
								}

							}

							FormData = FormData + textField.getText().toString().trim() + "@@";
							Forms.advanceProgress(forms, progressStep);
							break;
						case 9: // EditText
							textField = (EditText) forms.fieldViews.elementAt(i);
							if (((String) textField.getTag()).equals("True")) {
								if (textField.getText().toString().equals("")) // blanco
																			// ->
																			// error
								{
									FormData = "-1";
									ControlsValidated = false;
									break;
								}

							}

							FormData = FormData + textField.getText().toString().trim() + "@@";
							Forms.advanceProgress(forms, progressStep);
							break;
						default:
							break;
						}
					}

				} // not body directive

			} // for

			// 5 means a required field was blank; 4 means no field produced data.
			if (FormData == "-1") // error en validaciones
				return (5);

			if (FormData == "") // datos vacíos
				return (4);

			// Spaces are encoded as "{e}". The query string carries the data URL-encoded; the
			// copy stored offline stays as it is here.
			FormData = FormData.replace(" ", "{e}");

			String FormPostClause = "";
			// Forms with more than 50 fields are posted under the SecondForm parameter.
			if (forms.fieldSpecs.length <= 50)
				FormPostClause = "?Form=";
			else
				FormPostClause = "?SecondForm=";

			url = ServerApi.getBaseUrl() + FormPostClause + forms.formId + "&DeviceID="
					+ ServerApi.fetchDeviceId(forms) + "&FormData=" + URLEncoder.encode(FormData, "UTF-8") + "&Fecha="
					+ forms.dateText + "&Hora=" + forms.timeText + "&Lat="
					+ String.valueOf(forms.latitude) + "&Long=" + String.valueOf(forms.longitude);

			HttpHelper helper = new HttpHelper(url);
			String reply;

			// Null means no response came back, so the form is kept locally for a later send.
			reply = helper.getResponseLongTimeout();

			if (reply == null) {
				Contact fm = new Contact();

				fm.setFormId(forms.formId);
				// The device id, encoded data, date and time go into the Contact fields as they
				// stand.
				fm.setPhone(ServerApi.fetchDeviceId(forms));
				fm.setEmail(FormData);
				fm.setCity(forms.dateText);
				fm.setZone(forms.timeText);
				fm.setLatitude(forms.latitude);
				fm.setLongitude(forms.longitude);

				Object rowId = forms.formDatabase.insertFormData(fm);
				// The new row's key links each stored photo reference to this form.
				int formUid = Integer.valueOf(rowId.toString());

				for (int i = 0; i < forms.photoControls.size(); i++) {
					PhotoControl pc = (PhotoControl) forms.photoControls.elementAt(i);
					forms.storePhotoReference(pc, formUid);
					Forms.advanceProgress(forms, progressStep);
				} // for

				result = 3; // modo offline
			} else if (reply.startsWith("OK")) {
				result = 1; // respuesta OK
				if (forms.photoControls.isEmpty() == false) { // envía la foto
					// The reply is expected as "OK|id". Without "|", the whole reply reaches
					// parseInt, which throws, and the result becomes 2 with no photos sent.
					String serverIdText = reply.substring(reply.indexOf("|") + 1).trim();
					int serverId = Integer.parseInt(serverIdText);

					for (int i = 0; i < forms.photoControls.size(); i++) {
						PhotoControl pc = (PhotoControl) forms.photoControls.elementAt(i);
						if (!forms.sendPhoto(pc, serverId))
							result = 2;
						Forms.advanceProgress(forms, progressStep);
					} // for
				} // picture
			} else {
				// Any reply other than OK is handled like no reply: the form is stored offline.
				Contact fm = new Contact();

				fm.setFormId(forms.formId);
				fm.setPhone(ServerApi.fetchDeviceId(forms));
				fm.setEmail(FormData);
				fm.setCity(forms.dateText);
				fm.setZone(forms.timeText);
				fm.setLatitude(forms.latitude);
				fm.setLongitude(forms.longitude);

				Object rowId = forms.formDatabase.insertFormData(fm);
				int formUid = Integer.valueOf(rowId.toString());

				for (int i = 0; i < forms.photoControls.size(); i++) {
					PhotoControl pc = (PhotoControl) forms.photoControls.elementAt(i);
					forms.storePhotoReference(pc, formUid);
					Forms.advanceProgress(forms, progressStep);
				} // for

				result = 3; // modo offline
				// Fills the bar to 100 whatever steps were taken before.
				Forms.advanceProgress(forms, 100 - Forms.progressCount);
			}

		} // try
		catch (Exception superEx) {
			Log.d("com.zalnero.form.TAG_APP", "enviando formulario - " + superEx.getMessage());
			// After an OK reply only the photos remain, so the data went out but they did not.
			if (result == 1)
				result = 2;
		} // try..catch

		return (result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}

	@Override
	protected Object doInBackground(Object... params) {
		return executeSend();
	}

	@Override
	protected void onPostExecute(Object result) {
		forms.showSubmitResult((Integer) result);
	}

}// FormSendTask
