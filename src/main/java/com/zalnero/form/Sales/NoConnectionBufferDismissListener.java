package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class NoConnectionBufferDismissListener implements DialogInterface.OnClickListener {
	final NoConnectionBufferRunnable dialog;
	
	NoConnectionBufferDismissListener(NoConnectionBufferRunnable d) {
		dialog = d;
	}
	
	@Override
	public final void onClick(DialogInterface dialog2, int which)
	{
		// Cancelled before the activity finishes.
		dialog2.cancel();
		dialog.sales.finish();
	}
}
