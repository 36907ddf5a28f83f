/*
 * Shows Google Play Services' own error dialog for the stored status code, passing request code
 * 1000 for any resolution result.
 */
package com.zalnero.form.GPS;

import com.google.android.gms.common.GooglePlayServicesUtil;

final class PlayServicesErrorRunnable implements Runnable {
	final private int errorCode;
	final Main activity;
	PlayServicesErrorRunnable(Main activity,int code){
		this.activity = activity;
		errorCode = code;
	}
	@Override
	public final void run() {
		GooglePlayServicesUtil.getErrorDialog(errorCode, activity,
				1000).show();
	}
}
