/*
 * Ok handler for the order-sent alert: it cancels the dialog, then finishes the CreateSales
 * activity held by SaleSentDialogRunnable.
 */
package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class SaleSentDismissListener implements DialogInterface.OnClickListener {
	final SaleSentDialogRunnable dialog;
	
	SaleSentDismissListener(SaleSentDialogRunnable d) {
		dialog = d;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.cancel();
		dialog.sales.finish();
	}
}
