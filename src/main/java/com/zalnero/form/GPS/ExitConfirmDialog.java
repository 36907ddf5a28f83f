/*
 * Builds a password prompt from layout lydialogsalir and shows it at once, so constructing the
 * object is enough to display it. Both buttons share one ExitConfirmClickListener, which reads
 * passwordDialog, context and onSuccess back from this object when clicked.
 */
package com.zalnero.form.GPS;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zalnero.form.R;

public final class ExitConfirmDialog {
	Dialog passwordDialog;
	Context context;
	Runnable onSuccess;
	View.OnClickListener clickListener = new ExitConfirmClickListener(this);
	Button exitButton;
	Button cancelButton;

	public ExitConfirmDialog(Context ctx, Runnable onSuccess) {
		this.onSuccess = onSuccess;
		this.context = ctx;

		passwordDialog = new Dialog(this.context);
		passwordDialog.setTitle("Autenticacion requerida");
		passwordDialog.setContentView(R.layout.lydialogsalir);
		exitButton = (Button) passwordDialog.findViewById(R.id.DiaSalirSalir);
		cancelButton = (Button) passwordDialog.findViewById(R.id.DiaSalirCancelar);
		cancelButton.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		// The back key can dismiss the prompt without onSuccess ever running.
		passwordDialog.setCancelable(true);
		passwordDialog.show();
	}
}
