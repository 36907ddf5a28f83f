/*
 * Handles the send and cancel buttons of the Forms screen: send disables the button, shows a
 * horizontal progress dialog and starts a FormSendTask, while cancel finishes the screen.
 */
package com.zalnero.form.forms;

import android.app.ProgressDialog;
import android.view.View;

import com.zalnero.form.R;

final class FormSendClickListener implements View.OnClickListener {
	final Forms forms;
	
	FormSendClickListener(Forms f) {
		forms = f;
	}

	public final void onClick(View widget) {
		if (widget.getId() == R.id.formEnviar) {
			// Disabling the button stops a second click from starting another send while the first
			// one runs.
			widget.setEnabled(false);
			widget.setFocusable(false);
			
			forms.progressDialog = new ProgressDialog(forms);
			forms.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			forms.progressDialog.setTitle("Envio de formulario");
			forms.progressDialog.setMessage("Procesando!, Por favor espere....");
			forms.progressDialog.show();
				
			FormSendTask fst = new FormSendTask(forms, (byte) 0);
			fst.execute(0);
			
		} else if (widget.getId() == R.id.formCancelar) {
			forms.finish();
		}

	}
}
