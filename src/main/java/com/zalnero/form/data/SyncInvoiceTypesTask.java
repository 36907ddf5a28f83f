package com.zalnero.form.data;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnero.form.Classes.CreditRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

/**
 * Downloads this device's invoice types, replaces the local table with them, then opens
 * SincronizarTipoPago and closes the current screen. A row that cannot be read after the
 * table was cleared stops the chain there.
 */
final class SyncInvoiceTypesTask extends AsyncTask<Object, Object, Object> {
	final SincronizarTipoFact activity;

    private SyncInvoiceTypesTask(final SincronizarTipoFact act) {
        this.activity = act;
    }

    SyncInvoiceTypesTask(final SincronizarTipoFact act, final byte ignored) {
        this(act);
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        // The next screen opens after a null or "Error" response too, which leaves the local table
        // untouched. A row that cannot be read after the table was cleared stops the chain here.
        final int result = syncInvoiceTypes();
        final Intent i = new Intent(activity, SincronizarTipoPago.class);
        if (result == 0) activity.startActivity(i);
        activity.finish();
        return 0;
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
    }

    @Override
    protected final void onPostExecute(final Object result) {
    }

    private int syncInvoiceTypes() {
        final String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SincronizarDipTipoFacturas=" + ServerApi.deviceId;
        String response;
        int result = 0;
        final HttpHelper helper = new HttpHelper(url);
        response = helper.getResponseLongTimeout();
        if (response != null) {
            try {
                if (!response.startsWith("Error")) {
                    try {
                        // The table is cleared before parsing. If a row fails partway, only the
                        // rows inserted before it remain.
                        activity.dataHelper.deleteAllTiposFacturacion();
                        // Rows are separated by "@@", columns by "&&"
                        final String[] rows = ServerApi.splitString(response, "@@");
                        if (rows != null) {
                            for (int i = 0; i < rows.length; i++) {
                                final String[] cols = ServerApi.splitString(rows[i], "&&");
                                final CreditRecord r = new CreditRecord((byte) 0);
                                // Each row needs four columns with a numeric id first. Anything
                                // else throws, ends the loop and fails the sync.
                                r.setCreditId(Integer.valueOf(cols[0]).intValue());
                                r.setCreditName(cols[1]);
                                r.setCreditDescription(cols[2]);
                                r.setCreditLimit(cols[3]);
                                activity.dataHelper.insertTipoFacturacion(r);
                            }
                        }
                    } catch (final Exception ignored) {
                        if (!response.equals("")) result = -1;
                    }
                }
            } catch (final Exception ignored) {
            }
        }
        // The dialog is cancelled on every path, including a null response.
        activity.progressDialog.cancel();
        return result;
    }
}
