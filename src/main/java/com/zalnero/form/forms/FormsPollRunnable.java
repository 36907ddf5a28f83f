/*
 * Refreshes the location on the Forms screen, through refreshGoogleLocation when
 * gpsGoogleAvailable is true and through refreshReportingLocation otherwise.
 */
package com.zalnero.form.forms;

final class FormsPollRunnable implements Runnable {
	final FormsPollTask task;
	
	FormsPollRunnable(FormsPollTask fpt) {
		task = fpt;
	}
	
	@Override
	public final void run() {
		if(task.forms.gpsGoogleAvailable)
			task.forms.refreshGoogleLocation();
		else
			task.forms.refreshReportingLocation();
	}
}
