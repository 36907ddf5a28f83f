/*
 * Ok handler for the no-connection dialog: it cancels the dialog, then finishes the CreateSales
 * activity reached through NoConnectionDialogRunnable.
 */
package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class NoConnectionDismissListener implements DialogInterface.OnClickListener {
	final NoConnectionDialogRunnable dialog;
	
	NoConnectionDismissListener(NoConnectionDialogRunnable d) {
		dialog = d;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.cancel();
		dialog.sales.finish();
	}
}
