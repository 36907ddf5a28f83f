package com.zalnero.form.data;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnero.form.Classes.PaymentTypeRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

/**
 * Downloads this device's payment types, replaces the local table with them, then opens
 * SincronizarCtasxCobrar and closes the current screen. A row that cannot be read after the
 * table was cleared stops the chain there.
 */
final class SyncPaymentTypesTask extends AsyncTask<Object, Object, Object> {
	final SincronizarTipoPago activity;

    private SyncPaymentTypesTask(final SincronizarTipoPago act) {
        this.activity = act;
    }

    SyncPaymentTypesTask(final SincronizarTipoPago act, final byte ignored) {
        this(act);
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        // The next screen opens after a null or "Error" response too, which leaves the local table
        // untouched. A row that cannot be read after the table was cleared stops the chain here.
        final int result = syncPaymentTypes();
        final Intent i = new Intent(activity, SincronizarCtasxCobrar.class);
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

    private int syncPaymentTypes() {
        final String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SincronizarDipTipoDePago=" + ServerApi.deviceId;
        String response;
        int result = 0;
        final HttpHelper helper = new HttpHelper(url);
        response = helper.getResponseLongTimeout();
        if (response != null) {
            try {
                if (!response.startsWith("Error")) {
                    try {
                        // The table is cleared first, so a parse failure keeps only the rows
                        // inserted before it.
                        activity.dataHelper.deleteAllTiposDePago();
                        // Rows are separated by "@@", columns by "&&"
                        final String[] rows = ServerApi.splitString(response, "@@");
                        if (rows != null) {
                            for (int i = 0; i < rows.length; i++) {
                                final String[] cols = ServerApi.splitString(rows[i], "&&");
                                final PaymentTypeRecord r = new PaymentTypeRecord((byte) 0);
                                // Rows need two columns with a numeric id first. Otherwise the
                                // exception ends the loop and fails the sync.
                                r.setPaymentTypeId(Integer.valueOf(cols[0]).intValue());
                                r.setPaymentTypeName(cols[1]);
                                activity.dataHelper.insertTipoDePago(r);
                            }
                        }
                    } catch (final Exception ignored) {
                        if (!response.equals("")) result = -1;
                    }
                }
            } catch (final Exception ignored) {
            }
        }
        activity.progressDialog.cancel();
        return result;
    }
}
