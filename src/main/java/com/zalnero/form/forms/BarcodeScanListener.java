/*
 * Handles the barcode button on a form. If some installed activity answers the scan intent action,
 * it starts that scan for a result under Forms.SCAN_CODE. If not, it asks whether to download the
 * scanner, with the Yes and No buttons going to DownloadScannerListener and CancelDialogListener,
 * which reach forms through this listener.
 */
package com.zalnero.form.forms;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zalnero.form.GPS.ServerApi;

final class BarcodeScanListener implements View.OnClickListener {
    final Forms forms;

    BarcodeScanListener(Forms forms) {
        this.forms = forms;
    }

    @Override
    public final void onClick(View v)
    {
        if (ServerApi.isIntentHandled(forms.getApplicationContext(), "com.google.zxing.client.android.SCAN"))
        {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "SCAN_MODE");
            // Forms keeps the row that holds the clicked button while the scan runs. The cast
            // needs the button's grandparent to be a View.
            forms.pendingView = (View) v.getParent().getParent();
            forms.startActivityForResult(intent, Forms.SCAN_CODE);
        } else
        {                                
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(forms);
            builder.setMessage("La funcion de escaneo de codigo de barras requiere instalar las librerias de Zxing. Desea descargarlas ahora?(Al finalizar la descarga debe proceder a instalar la aplicacion antes de continuar)")
                    .setCancelable(true)
                    .setPositiveButton("Si", new DownloadScannerListener(this))
                    .setNegativeButton("No", new CancelDialogListener(this));
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
            return;
        }
    }
}
