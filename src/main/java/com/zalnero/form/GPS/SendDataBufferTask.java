/*
 * AsyncTask that calls service.sendBufferedData on a background thread. Any exception is swallowed
 * and the result is always 0, so callers get no success signal.
 */
package com.zalnero.form.GPS;

import android.os.AsyncTask;

final class SendDataBufferTask extends
		AsyncTask<Object, Object, Object> {
	final SendDataBufferService service;
	SendDataBufferTask(SendDataBufferService service) {
		this.service = service;
	}

	private Integer sendBufferedData() {
		try {
			service.sendBufferedData();
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	protected final Integer doInBackground(Object... params) {
		return sendBufferedData();
	}

	@Override
	protected final void onProgressUpdate(Object... progress) {
	}

	@Override
	protected final void onPostExecute(Object result) {
	}
}
