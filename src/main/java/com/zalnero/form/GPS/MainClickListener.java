/*
 * Handles clicks for the GPS activity `Main` by view id. The two main buttons each build a dialog,
 * stamp the activity's `lastDate` and `formName` with the current time, and show it: one is a
 * point dialog and one is a check-in dialog. The dialog buttons call `Main`'s `sendPoint` or
 * `sendCheckIn`, or cancel the open dialog. All shared state lives in fields of the `Main`
 * instance held here, and the show runnables reach the dialogs through that instance.
 */
package com.zalnero.form.GPS;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnero.form.R;

import java.util.Date;

final class MainClickListener implements View.OnClickListener {
	/**
	 * Read by `ShowPuntoDialogRunnable` and `ShowCheckinDialogRunnable` through their `parent`
	 * field.
	 */
	final Main activity;
	MainClickListener(Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		if (view.getId() == R.id.mainBtPunto)
		{
			// Each click builds a new dialog and replaces the one in `pointDialog`, so the cancel
			// branch acts on the latest one.
			this.activity.pointDialog = new Dialog(this.activity);
			this.activity.pointDialog.setContentView(R.layout.lydialogpunto);
			this.activity.pointDialog.setCancelable(true);

			Button createButton = (Button) this.activity.pointDialog.findViewById(R.id.DiaPuntoCrear);
			// The dialog buttons get the activity's `buttonClickListener`, and the lower branches
			// of this method match their ids.
			createButton.setOnClickListener(this.activity.buttonClickListener);
			
			Button cancelButton = (Button) this.activity.pointDialog.findViewById(R.id.DiaPuntoCancelar);
			
			this.activity.lastDate = new Date();
			// The year is `getYear()+1900` and the month is `getMonth()+1` because `Date` months
			// count from zero. No field is zero-padded, so a minute of 7 prints as "7".
			this.activity.formName = String.valueOf(activity.lastDate.getYear() + 1900) + "/" + String.valueOf(activity.lastDate.getMonth() +1) + "/" + String.valueOf(activity.lastDate.getDate())
					+ " " + String.valueOf(activity.lastDate.getHours()) + ":" + String.valueOf(activity.lastDate.getMinutes()) + ":" + String.valueOf(activity.lastDate.getSeconds());
			cancelButton.setOnClickListener(this.activity.buttonClickListener);
			
			this.activity.pointDialog.setTitle("Creacion de Puntos");

			// `onClick` runs on the UI thread, so `runOnUiThread` runs the show at once instead of
			// queuing it.
			this.activity.runOnUiThread(new ShowPuntoDialogRunnable(this));
		}
		else if (view.getId() == R.id.checkinBt)
		{
			this.activity.checkInDialog = new Dialog(this.activity);
			this.activity.checkInDialog.setContentView(R.layout.lydialogcheckin);
			this.activity.checkInDialog.setCancelable(true);

			Button checkInButton = (Button) this.activity.checkInDialog.findViewById(R.id.hacercheckin);
			TextView dateView = (TextView) this.activity.checkInDialog.findViewById(R.id.fechaHoraCheckIn);
			
			this.activity.lastDate = new Date();
			this.activity.formName = String.valueOf(activity.lastDate.getYear() + 1900) + "/" + String.valueOf(activity.lastDate.getMonth() +1) + "/" + String.valueOf(activity.lastDate.getDate())
					+ " " + String.valueOf(activity.lastDate.getHours()) + ":" + String.valueOf(activity.lastDate.getMinutes()) + ":" + String.valueOf(activity.lastDate.getSeconds());
			
			// Unlike the point dialog, the check-in dialog displays the time stamp it just built.
			dateView.setText(this.activity.formName);
			checkInButton.setOnClickListener(this.activity.buttonClickListener);

			Button cancelButton = (Button) this.activity.checkInDialog.findViewById(R.id.cancelarcheckin);	
			cancelButton.setOnClickListener(this.activity.buttonClickListener);
			
			this.activity.checkInDialog.setTitle("Check In");

			this.activity.runOnUiThread(new ShowCheckinDialogRunnable(this));
		}
		else if (view.getId() == R.id.DiaPuntoCrear)
		{
			// Sending is left to `Main`; this branch does not close the dialog.
			this.activity.sendPoint();
		}
		else if (view.getId() == R.id.DiaPuntoCancelar)
		{
			// Needs `pointDialog` to have been set by the `mainBtPunto` branch.
			this.activity.pointDialog.cancel();
		}
		else if (view.getId() == R.id.hacercheckin)
		{
			this.activity.sendCheckIn();
		}
		else if (view.getId() == R.id.cancelarcheckin)
		{
			// Needs `checkInDialog` to have been set by the `checkinBt` branch.
			this.activity.checkInDialog.cancel();
		}
	}
}
