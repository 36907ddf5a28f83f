/*
 * Replaces the in-use form with the clicked one: deleteAllFormEnUso runs first, then a FormRef
 * carrying the clicked view's id is inserted, a toast confirms it and the screen closes.
 */
package com.zalnero.form.forms;

import android.view.View;
import android.widget.Toast;

import com.zalnero.form.Classes.FormRef;

final class FormUsoSelectListener  implements View.OnClickListener {
	final FormEnUso screen;
	
	FormUsoSelectListener(FormEnUso feu) {
		screen = feu;
	}

	@Override
	public final void onClick(View arg0) {
		arg0.getParent();
		screen.formManager.deleteAllFormEnUso();
		
		int selectedItem = arg0.getId();
		
		FormRef ff = new FormRef();
		ff.setFormId(selectedItem);
		screen.formManager.insertFormEnUso(ff);
		Toast.makeText(screen.getApplicationContext(),"Formulario seleccionado", Toast.LENGTH_SHORT).show();
		
		screen.finish();
	}
}
