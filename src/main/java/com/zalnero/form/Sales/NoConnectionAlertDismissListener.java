/*
 * Ok handler for the no-connection alert: it cancels the dialog, then finishes the CreateSales
 * activity that NoConnectionAlertRunnable was built for.
 */
package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class NoConnectionAlertDismissListener implements DialogInterface.OnClickListener {
	final NoConnectionAlertRunnable dialog;
	
	NoConnectionAlertDismissListener(NoConnectionAlertRunnable d) {
		dialog = d;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.cancel();
		dialog.sales.finish();
	}
}
