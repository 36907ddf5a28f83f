package com.zalnero.form.Classes;

import android.app.AlertDialog;

/**
 * Runnable that the forms search listener posts to the UI thread on the "-1" reply. run shows an
 * alert whose Reintentar button repeats the query and whose Cancelar button closes the screen.
 */
final class FormulariosNoConnectionDialog implements Runnable {
	final FormulariosDateSearchListener parentListener;

	FormulariosNoConnectionDialog(FormulariosDateSearchListener FormulariosDateSearchListener) {
		super();
		this.parentListener = FormulariosDateSearchListener;

	}

	@Override
	public final void run() {
		AlertDialog.Builder abuilder = new AlertDialog.Builder(
				this.parentListener.activity);
		abuilder.setTitle("Gestor de ventas");
		// The alert is not cancelable, so the user must choose one of the two buttons.
		abuilder.setMessage("Favor, Verifique su conexión a internet")
				.setCancelable(false)
				.setPositiveButton("Reintentar", new FormulariosRetryListener(this))
				.setNegativeButton("Cancelar", new FormulariosCancelListener(this));

		AlertDialog alert = abuilder.create();
		alert.show();

	}
}
