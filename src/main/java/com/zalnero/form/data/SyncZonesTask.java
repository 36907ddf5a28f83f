package com.zalnero.form.data;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnero.form.Classes.ZoneRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;

/**
 * Downloads this device's zones, replaces the local table with them, then opens
 * SincronizarRutasDisp and closes the current screen. A row that cannot be read after the
 * table was cleared stops the chain there.
 */
final class SyncZonesTask extends AsyncTask<Object, Object, Object> {
	final SincronizarzonasDisp activity;

    private SyncZonesTask(final SincronizarzonasDisp act) {
        this.activity = act;
    }

    SyncZonesTask(final SincronizarzonasDisp act, final byte ignored) {
        this(act);
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        // Runs after a null or "Error" response too, which leaves the zones table untouched. A row
        // that cannot be read after the table was cleared stops the chain here.
        final int result = syncZones();
        final Intent i = new Intent(activity, SincronizarRutasDisp.class);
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

    private int syncZones() {
        final String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SincronizarDispZonas=" + ServerApi.deviceId;
        String response;
        int result = 0;
        final HttpHelper helper = new HttpHelper(url);
        response = helper.getResponseLongTimeout();
        if (response != null) {
            try {
                if (!response.startsWith("Error")) {
                    try {
                        // The table is cleared first, so a row that fails to parse keeps only
                        // earlier rows.
                        activity.dataHelper.deleteAllZonas();
                        // Rows are separated by "@@", columns by "&&"
                        final String[] rows = ServerApi.splitString(response, "@@");
                        if (rows != null && !rows.equals("")) {
                            for (int i = 0; i < rows.length; i++) {
                                final String[] cols = ServerApi.splitString(rows[i], "&&");
                                final ZoneRecord r = new ZoneRecord((byte) 0);
                                // Rows need two columns with a numeric id first. Otherwise the
                                // exception ends the loop and fails the sync.
                                r.setZoneId(Integer.valueOf(cols[0]).intValue());
                                r.setZoneName(cols[1]);
                                activity.dataHelper.insertZona(r);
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
