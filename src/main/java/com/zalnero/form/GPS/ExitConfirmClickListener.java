/*
 * Handles both buttons of ExitConfirmDialog's password prompt: cancel only closes it, while exit
 * compares the typed text with the password from ServerApi.getSavedPassword.
 */
package com.zalnero.form.GPS;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnero.form.R;

final class ExitConfirmClickListener implements View.OnClickListener {
	final ExitConfirmDialog dialog;
	ExitConfirmClickListener(ExitConfirmDialog dialog){
		this.dialog = dialog;	
	}
	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.DiaSalirCancelar)
			dialog.passwordDialog.cancel();
		else if (v.getId() == R.id.DiaSalirSalir) {
			EditText edit = (EditText) dialog.passwordDialog
					.findViewById(R.id.DiaPass);
			String typedPassword = edit.getText().toString();
			String saved = ServerApi.getSavedPassword(dialog.context);
			// An exact, case-sensitive match is required; a wrong password keeps the dialog open
			// for another try.
			if (typedPassword.compareTo(saved) == 0) {
				// The dialog is closed before onSuccess runs, so the callback starts with it
				// already dismissed.
				dialog.passwordDialog.cancel();
				dialog.onSuccess.run();
			} else
				Toast.makeText(dialog.context, "Password Invalido",
						Toast.LENGTH_SHORT).show();
		}			
	}
}
