/*
 * Download-all button of SincronizarForm: it shows the progress dialog, marks every item of
 * syncAdapter.items selected, sets needsSync and hands the activity to beginDownload.
 */
package com.zalnero.form.forms;

import android.view.View;

import java.util.ArrayList;

/**
 * Marks every listed form as selected and starts the sync.
 */
final class DownloadAllListener implements View.OnClickListener {
	final SincronizarForm activity;
	
	DownloadAllListener(SincronizarForm sf) {
		activity = sf;
	}
	
	@Override
	public final void onClick(View v) {
		// The dialog is shown before the loop, so it appears even when the list is empty.
		activity.progressDialog.show();
        
		ArrayList items = activity.syncAdapter.items;
        activity.needsSync = false;
        
        for (int i = 0; i < items.size(); i++) {
                // Stays false for an empty list, so needsSync means there is something to sync.
                activity.needsSync = true;
                FormItem listValue = (FormItem) items.get(i);
                listValue.selected = true;
        }

        // Called only after the loop, so every item is already selected when beginDownload runs.
        SincronizarForm.beginDownload(activity);
	}
} // class DownloadAllListener
