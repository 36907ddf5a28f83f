/*
 * Opens the given PhotoControl's context menu when a photo view is clicked, and first records that
 * view in forms.lastPhotoView.
 */
package com.zalnero.form.forms;

import android.view.View;

final class ContextMenuClickListener implements View.OnClickListener {
    private final PhotoControl target;
    final Forms forms;

    ContextMenuClickListener(Forms forms, PhotoControl targetControl) {
        this.forms = forms;
        target = targetControl;
    }

    @Override
    public final void onClick(View v) {
        forms.lastPhotoView = v;
        // The control is registered only for this one call, so a long-press on it does not raise
        // the menu.
        forms.registerForContextMenu(target);
        forms.openContextMenu(target);
        forms.unregisterForContextMenu(target);
    }
}
