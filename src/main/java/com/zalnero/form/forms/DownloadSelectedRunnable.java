/*
 * Downloads the chosen forms in two passes over SincronizarForm's static state. The first pass
 * fills pendingForms with the code of each selected item. The second pass looks up each code's
 * name and key in formCache and stores a FormDefinition head in formDatabase. It then fetches the
 * fields with ServerApi.getFormBody and stores them as FormFields. A failed body fetch or insert
 * skips only that form's fields.
 */
package com.zalnero.form.forms;

import com.zalnero.form.GPS.ServerApi;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Downloads the selected forms' definitions and fields into the local database.
 */
final class DownloadSelectedRunnable implements Runnable {
	/**
	 * Must be set before run; it is read without a null check.
	 */
	public ArrayList items = null;
	
	@Override
	public final void run() {
		// Rebuilt on each run, so only the current selection is sent.
		SincronizarForm.pendingForms = new Vector<String>();
		// Read once into a local, so the loop works on one list even if the field is reassigned
		// meanwhile.
		ArrayList items = this.items;
		
		//reune los codigos de todos los formularios seleccionados
        for (int i = 0; i < items.size(); i++) {
                FormItem listValue = (FormItem) items.get(i);
                if (listValue.selected) {
                        String selectedForm = listValue.label;
                        // si el formulario esta seleccionado, obtiene su codigo
                        String[] newStr = SincronizarForm.splitByToken(selectedForm, ",");
                        // If the split gives no first piece, the exception is ignored and that
                        // item is left out.
                        try {
                                SincronizarForm.pendingForms.addElement(newStr[0]);
                        } catch (Exception eee) {
                               
                        }
                }
        }
        
        // Failures opening or closing the database here are ignored, and the download goes on.
        try {
        	SincronizarForm.formDatabase.getWritableDatabase();
        } catch(Exception e) {
        	
        }
        
        try {
        	SincronizarForm.formDatabase.close();
        } catch(Exception e) {
        	
        }
        
        try {

			int formCount = SincronizarForm.pendingForms.size();

			// The outer catch means any failure stops the rest of the forms.
			for (int i = 0; i < formCount; i++) {
				// A code that is not a number throws NumberFormatException here.
				int formId = Integer.parseInt((String) SincronizarForm.pendingForms
						.elementAt(i));

				String formName = SincronizarForm.formCache.nameForCode(formId);

				// The body is split as "name@@key...", giving the name at index 0 and the key at
				// index 1.
				String[] newStr = SincronizarForm.splitByToken(formName, "@@");

				// When the split yields null, that form gets neither a head nor a body.
				if (newStr != null) {
					// Almacenar caratula
					com.zalnero.form.Classes.FormDefinition fm = new com.zalnero.form.Classes.FormDefinition((byte) 0);

					fm.setFormId(formId);
					fm.setName(newStr[0]);
					// A name with no "@@" has no index 1 and throws here.
					fm.setKey(newStr[1]);

					// The head is stored before the body is fetched, so a form whose body fetch
					// fails keeps its head.
					SincronizarForm.formDatabase.insertFormHead(fm);

					// Obtiene los campos del formulario
					try {
						String formBody = ServerApi.getFormBody(formId);

						if (formBody != null) {
							// The stored fields always begin with the form's key.
							formBody = newStr[1] + formBody; // pega la key con los campos
							com.zalnero.form.Classes.FormFields formFields = new com.zalnero.form.Classes.FormFields((byte) 0);
							formFields.setFormId(formId);
							formFields.setFields(formBody);
							SincronizarForm.formDatabase.insertFormBody(formFields);
						}
					} catch (Exception errFormBody) {

					}

				}
			} // for
		} // try
		catch (Exception ee) {
			
        }
	}
}
