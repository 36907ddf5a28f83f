/*
 * Positive-button handler of the GPS-disabled alert. It launches the system location-source
 * settings screen from Main, where the user can turn GPS on.
 */
package com.zalnero.form.GPS;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
	GpsDisabledDialogRunnable parent;
	OpenLocationSettingsListener(GpsDisabledDialogRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		parent.activity.startActivity(intent);
	}
}
