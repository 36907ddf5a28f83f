/*
 * Closes the ClientProperties activity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.zalnero.form.Sales;

import android.view.View;

final class ClientPropertiesBackListener
    implements View.OnClickListener {
    final ClientProperties activity;
    ClientPropertiesBackListener(ClientProperties parent) {
        activity = parent;
    }
    @Override public final void onClick(View v) {
    	activity.finish();
    }
}
