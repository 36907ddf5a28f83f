/*
 * Phone state listener that acts only on signal strength changes. It stores the GSM reading,
 * converted to dBm, in GPSGoogleService.signalStrength. Every other callback is an empty override.
 */
package com.zalnero.form.GPS;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

    final class GpsSignalListener extends PhoneStateListener{
        final GPSGoogleService service;

        GpsSignalListener(GPSGoogleService service) {
    this.service = service;
        }

        /**
         * Empty overrides leave call, cell, data and service state events unhandled.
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
    // A failed read is swallowed and leaves the last stored signal strength unchanged.
    try
    {
        int i = signalstrength.getGsmSignalStrength();
        // Converts the GSM value in the range 0..31 to dBm, covering -113..-51. For example, 10
        // gives 10*2-113 = -93. 99 means unknown and is kept as 0, as before any reading.
        service.signalStrength = i == 99 ? 0 : i * 2 - 113;
    }
    catch (Exception e) {}
        }
    }
