/*
 * Handles Yes on the scanner prompt: it opens the scanner's download address in whatever app
 * handles a VIEW of that address, then closes the prompt.
 */
package com.zalnero.form.forms;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadScannerListener implements DialogInterface.OnClickListener {
    final BarcodeScanListener barcodeListener;

    DownloadScannerListener(BarcodeScanListener barcodeListener) {
        this.barcodeListener = barcodeListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://zxing.googlecode.com/files/BarcodeScanner3.7.apk"));
        // This listener holds no Forms of its own, so the activity is reached through the barcode
        // listener's forms field.
        barcodeListener.forms.startActivity(intent);
        dialog.cancel();
    }
}
