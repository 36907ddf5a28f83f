/*
 * One click handler shared by the general settings menu buttons. It matches the clicked view's id
 * against six layout ids. Four of them open the GPS settings, form settings, order settings or
 * schedule screen. The collections and printer entries show a short "option not available" toast,
 * and any other id does nothing.
 */
package com.zalnero.form.Classes;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnero.form.GPS.Horarios;
import com.zalnero.form.GPS.Settings;
import com.zalnero.form.R;

final class GeneralConfigNavListener implements View.OnClickListener {
	final GeneralConfig activity;

	GeneralConfigNavListener(GeneralConfig GeneralConfig) {

		this.activity = GeneralConfig;
	}

	@Override
	public final void onClick(View v) {

		if (v.getId() == R.id.generalconfgps) {

			Intent nextScreen = new Intent().setClass(this.activity,
					Settings.class);

			// Starting new intent
			this.activity.startActivity(nextScreen);

		} else if (v.getId() == R.id.generalconform) {

			Intent i = new Intent().setClass(this.activity,
					GeneralConfigForm.class);

			// Starting new intent
			this.activity.startActivity(i);
		} else if (v.getId() == R.id.generalconfcobros) {
			// No screen opens for this entry; the toast uses the application context.
			Toast.makeText(this.activity.getApplicationContext(),
					"Opción no disponible", Toast.LENGTH_SHORT).show();
		} else if (v.getId() == R.id.generalconfpedidos) {
			Intent nextScreen = new Intent().setClass(this.activity,
					GeneralConfigPedidos.class);

			// Starting new intent
			this.activity.startActivity(nextScreen);
		} else if (v.getId() == R.id.generalconfhorario) {
			// new Intent(context, class) has the same effect as the setClass form that the other
			// branches use.
			Intent intent = new Intent(this.activity, Horarios.class);
			this.activity.startActivity(intent);
		}else if(v.getId() == R.id.generalconfimpresora)
		{
			// Same toast as the collections entry, so the printer entry also opens nothing.
			Toast.makeText(this.activity.getApplicationContext(),
					"Opción no disponible", Toast.LENGTH_SHORT).show();
			
		}
	}
}
