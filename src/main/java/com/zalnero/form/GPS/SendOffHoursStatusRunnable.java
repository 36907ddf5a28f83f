/*
 * Holds the GpsCheckRunnable that created it and reaches the service through parent.task.service
 * to send status 10.
 */
package com.zalnero.form.GPS;

import android.util.Log;

    final class SendOffHoursStatusRunnable implements Runnable {
        final GpsCheckRunnable parent;

        SendOffHoursStatusRunnable(GpsCheckRunnable parent) {
            this.parent = parent;
        }

        /**
         * Runs on its own thread so notifyStatus stays off the handler's thread. It sends status
         * 10 only while activeTask is set, and errors are only logged.
         */
        public final void run() {
            if (parent.task.service.activeTask != null) {
                try {
                    // serverBaseUrl is a static field shared by every sender; it is refreshed here
                    // so this status goes to the address getServerWork returns.
                    ServerApi.serverBaseUrl = ServerApi.getServerWork(parent.task.service.getApplicationContext());
                    parent.task.service.notifyStatus(10);
                } catch(Exception e) {
                    Log.d("com.zalnero.form.TAG_APP", "SendNewData1 - " + e.getMessage());
                }
            }
        }
    }
