/*
 * Sends taps on the entry screen's menu buttons to their screens by comparing the clicked view's
 * id with six layout ids. Five buttons start an activity straight away. The configuration button
 * first shows an ExitConfirmDialog whose confirm action is a ConfigLauncher built from this
 * listener.
 */
package com.zalnero.form.enter;

import android.content.Intent;
import android.view.View;

import com.zalnero.form.Classes.Estadisticas;
import com.zalnero.form.Collections.CollectionSelector;
import com.zalnero.form.GPS.ExitConfirmDialog;
import com.zalnero.form.GPS.Main;
import com.zalnero.form.R;
import com.zalnero.form.Sales.SalesSelector;
import com.zalnero.form.forms.MenuForm;

final class ButtonClickListener implements View.OnClickListener {
	/**
	 * Held here so that ConfigLauncher can start GeneralConfig from the same activity.
	 */
	final EnterScr activity;

	ButtonClickListener(final EnterScr enterScr) {
		activity = enterScr;
	}

	/**
	 * A view whose id matches none of the six ids does nothing; in the status-1 layout the
	 * collections and orders buttons never reach this method because they get no listener.
	 */
	public final void onClick(final View v) {
		Intent intent;
		if (v.getId() == R.id.enterscrgps) {
			intent = new Intent().setClass(activity, Main.class);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.enterscrform) {
			intent = new Intent().setClass(activity, MenuForm.class);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.enterscrcobros) {
			intent = new Intent().setClass(activity, CollectionSelector.class);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.enterscrpedidos) {
			intent = new Intent().setClass(activity, SalesSelector.class);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.enterscrestadisticas) {
			intent = new Intent().setClass(activity, Estadisticas.class);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.enterscrconfiguracion) {
			// The configuration screen opens only if the dialog runs this Runnable.
			Runnable onConfirm = new ConfigLauncher(ButtonClickListener.this);
			new ExitConfirmDialog(activity, onConfirm);
		}
	}
}
