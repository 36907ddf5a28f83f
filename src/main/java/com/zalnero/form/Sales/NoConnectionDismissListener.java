package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class NoConnectionDismissListener implements DialogInterface.OnClickListener {
	final NoConnectionDialogRunnable dialog;
	
	NoConnectionDismissListener(NoConnectionDialogRunnable d) {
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
