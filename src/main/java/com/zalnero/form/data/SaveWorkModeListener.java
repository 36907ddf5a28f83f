/*
 * Saves the chosen work mode through ServerApi when the save button is tapped: "0" if the offline
 * button is checked and "1" if the online one is. SincronizarDataGeneral reads the same two values
 * back to preset the buttons.
 */
package com.zalnero.form.data;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.zalnero.form.GPS.ServerApi;

final class SaveWorkModeListener implements View.OnClickListener {
	final SincronizarDataGeneral activity;
	private final RadioButton onlineButton;
	private final RadioButton offlineButton;

	/**
	 * The offline button comes before the online one in the argument list, so swapping them at the
	 * call site would store the opposite mode.
	 */
	SaveWorkModeListener(SincronizarDataGeneral activity, RadioButton chkWorkingOffline, RadioButton chkWorkingOnline) {
		this.activity = activity;
		this.offlineButton = chkWorkingOffline;
		this.onlineButton = chkWorkingOnline;
	}

	public final void onClick(View v)
	{
		if(offlineButton.isChecked())
		{
			ServerApi.saveWorkPhoneData(activity, "0");
		}
		else if(onlineButton.isChecked())
		{
			ServerApi.saveWorkPhoneData(activity, "1");
		}
		
		// The toast appears even when neither button is checked and nothing was saved.
		Toast.makeText(activity.getApplicationContext(),"Configuracion guardada" , Toast.LENGTH_SHORT).show();
	}
}
