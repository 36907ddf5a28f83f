/*
 * Starts SincronizarForm, FormAdmin, FormEnUso or Forms from MenuForm, depending on the clicked
 * view's id; clicks from any other view do nothing.
 */
package com.zalnero.form.forms;

import android.content.Intent;
import android.view.View;

import com.zalnero.form.R;

final class MenuNavigationListener implements View.OnClickListener {
	final MenuForm menu;
	
	MenuNavigationListener(MenuForm mf) {
		menu = mf;
	}
	
	@Override
	public final void onClick(View arg0) {
		
		if(arg0.getId()==R.id.menuformsincronizar) {
			// Each branch starts the new activity on top of the menu without finishing it, so
			// going back returns to the menu.
			Intent i = new Intent().setClass(menu, SincronizarForm.class);
			menu.startActivity(i);
		} else if(arg0.getId()==R.id.menuformadmin) {
			Intent i = new Intent().setClass(menu, FormAdmin.class);
			menu.startActivity(i);
		} else if(arg0.getId()==R.id.menuformformenuso) {
			Intent i = new Intent().setClass(menu, FormEnUso.class);
			menu.startActivity(i);
		} else if(arg0.getId()==R.id.menuformcapturardatos) {
			Intent i = new Intent().setClass(menu, Forms.class);
			menu.startActivity(i);
		}
	}
}
