/*
 * Download-selected button: it leaves the user's choices as they are, sets needsSync from them and
 * calls beginDownload; unlike DownloadAllListener it shows no progress dialog itself.
 */
package com.zalnero.form.forms;

import android.view.View;

import java.util.ArrayList;

/**
 * Sets needsSync only if at least one listed form is selected, then starts the sync.
 */
final class DownloadSelectedListener implements View.OnClickListener {
	final SincronizarForm activity;
	
	DownloadSelectedListener(SincronizarForm sf) {
		activity = sf;
	}
	
	@Override
	public final void onClick(View v) {
		ArrayList items = activity.syncAdapter.items;
		// Reset first so a value left by an earlier click cannot carry over; with no selected item
		// it stays false.
		activity.needsSync = false;
		
		for (int i = 0; i < items.size(); i++) {
			FormItem listValue = (FormItem) items.get(i);
			if (listValue.selected) {
				activity.needsSync = true;
			}
		}

		SincronizarForm.beginDownload(activity);
	}
}
