/*
 * Handles the check-user button of the Credentials screen. It copies the typed user name and
 * password into Credentials fields, shows a progress dialog, and starts CredentialsLoginTask on a
 * new thread.
 */
package com.zalnero.form.registration;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnero.form.R;

final class CredentialsClickListener implements View.OnClickListener {
	final Credentials credentials;

	CredentialsClickListener(Credentials credentials) {
		this.credentials = credentials;
	}

	@Override
	public final void onClick(View v) {

		int id = v.getId();

		if (id == R.id.checkuser) {
			
			try {
				
				EditText usernameEtxt = (EditText) credentials.findViewById(R.id.usuariotext);
				EditText passwordEtxt = (EditText) credentials.findViewById(R.id.passtext);

				// The login task reads these fields rather than the views, so they must be set
				// before the thread starts.
				credentials.userName = usernameEtxt.getText().toString();
				credentials.password = passwordEtxt.getText().toString();

				credentials.progressDialog = ProgressDialog.show(credentials,"Gestor de ventas","Verificando usuario ...", true);
				// Non-cancelable, so the dialog stays up until the login task closes it.
				credentials.progressDialog.setCancelable(false);
				Runnable loginTask = new CredentialsLoginTask(this);
				new Thread(loginTask).start();
			} 
			catch (Exception e) 
			{
				// Failures while reading the views or starting the thread appear as a long toast
				// with the exception message.
				Toast.makeText(credentials.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			
		}

	}
}
