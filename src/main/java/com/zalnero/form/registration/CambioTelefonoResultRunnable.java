/*
 * Acts on the result of RegCambioTelefono.retrieveAccounts. It closes the progress dialog, picks
 * the OK button handler on the shared dialogBuilder, then shows that dialog on the UI thread.
 */
package com.zalnero.form.registration;

final class CambioTelefonoResultRunnable implements Runnable {
	final RegCambioTelefono activity;

	CambioTelefonoResultRunnable(RegCambioTelefono activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int retrieveResult = activity.retrieveAccounts();

		activity.progressDialog.cancel();

		// Result 1 proceeds to the update step, 3 gets a separate connection-error dialog, and any
		// other result just dismisses.
		if (retrieveResult == 1) {
			activity.dialogBuilder.setNegativeButton("OK",
					new CambioTelefonoUpdateListener(this));
		} else if (retrieveResult == 3) {
			activity.runOnUiThread(new ConnectionErrorDialog(this));
		} else {
			activity.dialogBuilder.setNegativeButton("OK",
					new DialogDismissListener(this));
		}

		if (retrieveResult != 3)
			activity.runOnUiThread(new DialogShowRunnable(this));
	}
}
