/*
 * Builds the sync settings screen. It presets the offline or online radio button from the stored
 * work mode, and it wires the back, save and sync buttons to their listeners. The save listener
 * gets both radio buttons and reads whichever is checked when tapped. The sync button opens
 * SincronizarzonasDisp, which begins a chain of screens, each running one download task.
 */
package com.zalnero.form.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class SincronizarDataGeneral extends Activity {
	
	SfmaDatabaseHelper dataHelper = null;
	Dialog dialog;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//Obtener Id dispositivo
		ServerApi.fetchDeviceId(this);
		ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
		
		try {
			// Android requires requestWindowFeature to run before setContentView, and
			// setFeatureInt to run after it, so these three calls must keep this order.
			boolean addCustomTitle=requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			this.setContentView(R.layout.lysincronizardata);
	        if(addCustomTitle )getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.lytittle);

			dataHelper = new SfmaDatabaseHelper(this);
			
			ImageButton btnBack = (ImageButton) findViewById(R.id.buttonback);
        	btnBack.setOnClickListener(new BackButtonListener(this));
		} catch (Exception ex) {}		
		
		RadioButton chkWorkingOffline = (RadioButton)findViewById(R.id.workingofflinechk);
		RadioButton chkWorkingOnline =  (RadioButton)findViewById(R.id.workingonlinechk);
		
		// A stored value of "0" checks offline and "1" checks online. Any other value leaves both
		// buttons as the layout defines them.
		String workingPhone = ServerApi.getWorkPhoneData(this);
		
		if(workingPhone.equals("0"))
		{
			chkWorkingOffline.setChecked(true);
			chkWorkingOnline.setChecked(false);
		}
		else if(workingPhone.equals("1"))
		{
			chkWorkingOffline.setChecked(false);
			chkWorkingOnline.setChecked(true);
		}
		
		Button btnSaveWorkPhone = (Button)findViewById(R.id.saveworkphonebtn);
		Button btnSynchronize = (Button)findViewById(R.id.sincronizardatabtn);
		
		// The listener gets the buttons, not their current state, so a change the user makes
		// before tapping save is what gets stored.
		btnSaveWorkPhone.setOnClickListener(new SaveWorkModeListener(this, chkWorkingOffline, chkWorkingOnline));
		
		if("True".equals("True"))
		{
			btnSynchronize.setClickable(true);
			// Tapping sync opens SincronizarzonasDisp on top of this screen, which stays open
			// beneath the chain.
			btnSynchronize.setOnClickListener(new OpenZonesListener(this));
		}
		else if("True".equals("False"))
		{
			dialog = new Dialog(SincronizarDataGeneral.this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);      			
  			builder.setMessage("No se requiere actualización")
	       	       .setCancelable(true)
	       	       .setPositiveButton("Ok", new SyncNotNeededDialogListener(this));
	      
  			builder.create().show();
  			btnSynchronize.setClickable(false);
		}
	}
}
