/*
 * Minimal pairing of a record id and a form id; toString prints " ID: n && IDFormulario: m".
 */
package com.zalnero.form.Classes;

public final class FormRef {

	  long id;
	  int formId = 0;

	  public FormRef(long id) {
	    this();
	    this.id = id;
	  }
	  
	  public FormRef() {
	    super();
	  }
	  
	  public final int getFormId() {
	    return formId;
	  }
	  
	  public final void setFormId(int formId) {
	    this.formId = formId;
	  }

	  public final String toString() {
	    super.toString();
	    return
	      " ID: " + id +
	      " && IDFormulario: " + formId;
	  }	
	
}
