/*
 * Closes the scanner download prompt when the user answers No, and the form is left as it was.
 */
package com.zalnero.form.forms;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final BarcodeScanListener barcodeListener;

    CancelDialogListener(BarcodeScanListener barcodeListener) {
        this.barcodeListener = barcodeListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
