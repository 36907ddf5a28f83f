package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class ConnectionErrorDismissListener2 implements DialogInterface.OnClickListener {
	final ConnectionErrorRunnable2 parent;
	
    ConnectionErrorDismissListener2(ConnectionErrorRunnable2 parentparent) {
        parent = parentparent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled before the activity finishes.
        dialog. cancel ();
        // Leaves the screen, since it cannot work without a connection.
        parent.activity.finish();
    }
}
