/*
 * Removes a list row when its button is clicked, then deletes the head and body records through
 * formManager, keyed by that row's view id.
 */
package com.zalnero.form.forms;

import android.view.View;
import android.view.ViewGroup;

final class FormAdminDeleteListener implements View.OnClickListener {
	final FormAdmin admin;
	
	FormAdminDeleteListener(FormAdmin fa) {
		admin = fa;
	}

	@Override
	public final void onClick(View arg0) {
		// The clicked button must sit directly inside the row, and the row inside a ViewGroup, or
		// these casts fail.
		View parentView = (View) arg0.getParent();
		ViewGroup vg = (ViewGroup) parentView.getParent();
		vg.removeView(parentView);
		int itemID = parentView.getId();
		vg.invalidate();
		
		admin.formManager.deleteFormHead(itemID);
		admin.formManager.deleteFormBody(itemID);
	}
}
