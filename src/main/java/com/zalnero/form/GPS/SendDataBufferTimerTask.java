/*
 * Timer tick that pings the server and, when it answers and the static enviadoEnBuffer flag is
 * set, launches a SendDataBufferTask. retryCount records the active schedule: 0 after
 * startTimer(10), 1 after startTimer(100). The timer is cancelled, purged and rebuilt only when
 * that value must change. For example, with the server down for two ticks, the first sets 1 and
 * restarts, and the second sees 1 and does nothing.
 */
package com.zalnero.form.GPS;

import android.util.Log;

import com.zalnero.form.Classes.SfmaDatabaseHelper;

import java.util.TimerTask;

final class SendDataBufferTimerTask extends TimerTask {

	final SendDataBufferService service;
	SendDataBufferTimerTask(SendDataBufferService sendDataBufferService){
		this.service = sendDataBufferService;
	}
			@Override
			public final void run() {
				Log.i("SDB", "Loop-nuevamente");
					try {
						if (ServerApi.pingServer()) {
							// The database helper is created lazily, on the first tick that
							// reaches the server.
							if (service.dbHelper == null)
								service.dbHelper = new SfmaDatabaseHelper(service);
							if (SendDataBufferService.enviadoEnBuffer) {
								new SendDataBufferTask(service)
										.execute("0");
								if (SendDataBufferService.retryCount != 0) {
									service.timer.cancel();
									service.timer.purge();
									SendDataBufferService.resetSendTask(service);
									SendDataBufferService.retryCount = 0;
									service.startTimer(10);
								}
							} else {
								if (SendDataBufferService.retryCount != 1) {
									service.timer.cancel();
									service.timer.purge();
									SendDataBufferService.resetSendTask(service);
									SendDataBufferService.retryCount = 1;
									service.startTimer(100);
								}
							}
						} else {
							if (SendDataBufferService.retryCount != 1) {
								service.timer.cancel();
								service.timer.purge();
								SendDataBufferService.resetSendTask(service);
								SendDataBufferService.retryCount = 1;
								service.startTimer(100);
							}
						}
					} catch (Exception e) {
						Log.i("error en segundo timer", e.toString());
					}
			}

		}
