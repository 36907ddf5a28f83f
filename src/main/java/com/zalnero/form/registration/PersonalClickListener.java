/*
 * Validates the RegPersonal form and starts registration. On accept it reads four fields and
 * checks them in order (name, last name, phone, mail), each for being empty or containing a space.
 * The first failure puts its message in a fresh dialogBuilder and shows it on the UI thread. When
 * all pass, it stores the query string in activity.requestUrl, shows a progress dialog and runs
 * PersonalRegisterTask on a new thread.
 */
package com.zalnero.form.registration;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.net.URLEncoder;

final class PersonalClickListener implements View.OnClickListener {
	final RegPersonal activity;

	PersonalClickListener(RegPersonal activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		int id = v.getId();

		if (id == R.id.UPerNoAcepto) {
			System.exit(0);
		} else if (id == R.id.UPerAcepto) {
			// -1 means no check has failed yet; 2 means a message was set and the alert must be
			// shown.
			int validationResult = -1;
			try {
				// A new builder on every click starts without the previous message;
				// PersonalRegisterTask later writes server replies into this same builder.
				activity.dialogBuilder = new AlertDialog.Builder(activity);

				EditText nameEtxt = (EditText) activity
						.findViewById(R.id.UPerNombre);
				// Name and last name are trimmed, so "Ana " passes, but "Ana Maria" fails the
				// space check. Phone and mail are not trimmed, so a trailing space in them fails.
				String name = nameEtxt.getText().toString().trim();
				EditText lastnameEtxt = (EditText) activity
						.findViewById(R.id.UPerApellido);
				String lastname = lastnameEtxt.getText().toString().trim();
				EditText phoneEtxt = (EditText) activity
						.findViewById(R.id.UPerTelefono);
				String phone = phoneEtxt.getText().toString();
				EditText mailEtxt = (EditText) activity
						.findViewById(R.id.UPerCorreo);
				String mail = mailEtxt.getText().toString();

				// Only the first failing check sets a message. For example, an empty name together
				// with a spaced mail reports only the missing name.
				if (name.compareTo("") != 0) {
					if (name.indexOf(' ') == -1) {
						if (lastname.compareTo("") != 0) {
							if (lastname.indexOf(' ') == -1) {
								if (phone.compareTo("") != 0) {
									if (phone.indexOf(' ') == -1) {
										if (mail.compareTo("") != 0) {
											if (mail.indexOf(' ') == -1) {
												validationResult = -1;
												// The string starts with "?" so PersonalRegisterTask
												// can append it to the server URL. User values are
												// URL-encoded as UTF-8, Empresa is sent empty, and
												// IDClaseCuenta takes ServerApi.statusError.
												activity.requestUrl = "?Register="
														+ ServerApi.getDefaultFlag()
														+ "&"
														+ "ID="
														+ ServerApi
																.fetchDeviceId(activity)
														+ "&"
														+ "Nombre="
														+ URLEncoder.encode(name, "UTF-8")
														+ "&"
														+ "Apellido="
														+ URLEncoder.encode(lastname, "UTF-8")
														+ "&"
														+ "Telefono="
														+ URLEncoder.encode(phone, "UTF-8")
														+ "&"
														+ "Correo="
														+ URLEncoder.encode(mail, "UTF-8")
														+ "&"
														+ "Empresa="
														+ "&"
														+ "IDClaseCuenta="
														+ ServerApi.statusError;

												// Kept on the activity so PersonalRegisterTask can
												// close it once the request ends.
												activity.progressDialog = ProgressDialog
														.show(activity,
																"Gestor de ventas",
																"Registrando Dispositivo ...",
																true);
												activity.progressDialog
														.setCancelable(false);
												Runnable runnable = new PersonalRegisterTask(
														activity);
												new Thread(runnable).start();
											} else {
												validationResult = 2;
												activity.dialogBuilder
														.setMessage("El Correo especificado es invalido. Compruebe que no existan espacios");
											}
										} else {
											validationResult = 2;
											activity.dialogBuilder
													.setMessage("Debe de especificar un Correo electronico");
										}
									} else {
										validationResult = 2;
										activity.dialogBuilder
												.setMessage("El Telefono especificado es invalido. Compruebe que no existan espacios");
									}
								} else {
									validationResult = 2;
									activity.dialogBuilder
											.setMessage("Debe de especificar su Telefono");
								}
							} else {
								validationResult = 2;
								activity.dialogBuilder
										.setMessage("El Apellido especificado es invalido. Compruebe que no existan espacios");
							}
						} else {
							validationResult = 2;
							activity.dialogBuilder
									.setMessage("Debe de especificar su Apellido");
						}
					} else {
						validationResult = 2;
						activity.dialogBuilder
								.setMessage("El Nombre especificado es invalido. Compruebe que no existan espacios");
					}
				} else {
					validationResult = 2;
					activity.dialogBuilder
							.setMessage("Debe de especificar su Nombre");
				}

				// Added on every path, including success, so a server message shown later by
				// ShowPersonalDialogRunnable also has an OK button.
				activity.dialogBuilder.setNegativeButton("OK",
						new PersonalDismissListener(activity));
				if (validationResult == 2)
					activity.runOnUiThread(new ShowPersonalAlertRunnable(activity));

			} catch (Exception e) {

			}
		}
	}
}
