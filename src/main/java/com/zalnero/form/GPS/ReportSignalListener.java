/*
 * Phone state listener for GPSReportingService that reacts only to signal strength. It stores the
 * GSM reading, converted to dBm, in servingRssi, which starts at 0 until the first reading
 * arrives. The remaining callbacks are empty overrides.
 */
package com.zalnero.form.GPS;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

    final class ReportSignalListener extends PhoneStateListener {
        final GPSReportingService service;

        ReportSignalListener(GPSReportingService service) {
            this.service = service;
        }

        /**
         * These overrides do nothing, so only signal strength changes reach the service.
         */
        public final void onCallForwardingIndicatorChanged(boolean flag) {
        }
        public final void onCallStateChanged(int i, String s) {
        }
        public final void onCellLocationChanged(CellLocation celllocation) {
        }
        public final void onDataActivity(int i) {
        }
        public final void onDataConnectionStateChanged(int i) {
        }
        public final void onServiceStateChanged(ServiceState servicestate) {
        }

        public final void onSignalStrengthsChanged(SignalStrength signalstrength) {
            // Any failure reading the value is swallowed, leaving the earlier servingRssi in
            // place.
            try
            {
                int i = signalstrength.getGsmSignalStrength();
                // Same conversion as GpsSignalListener, from GSM 0..31 to dBm. For example, 15
                // gives 15*2-113 = -83. 99 means unknown and is kept as 0, as before any reading.
                service.servingRssi = i == 99 ? 0 : i * 2 - 113;
            }
            catch (Exception e) { }
        }
    }
