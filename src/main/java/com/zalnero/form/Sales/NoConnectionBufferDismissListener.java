/*
 * Ok handler for the buffered-order alert: it cancels the dialog and then calls finish on the
 * CreateSales activity held by NoConnectionBufferRunnable.
 */
package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class NoConnectionBufferDismissListener implements DialogInterface.OnClickListener {
	final NoConnectionBufferRunnable dialog;
	
	NoConnectionBufferDismissListener(NoConnectionBufferRunnable d) {
		dialog = d;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.cancel();
		dialog.sales.finish();
	}
}
