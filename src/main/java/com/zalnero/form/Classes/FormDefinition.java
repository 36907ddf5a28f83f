/*
 * Plain holder for a form definition with a record id, form id, name and key; toString gives a
 * labelled one-line summary.
 */
package com.zalnero.form.Classes;

public final class FormDefinition {

	  long id;
	  int formId = 0;
	  String name = "";
	  String key = "";
	  
	  /**
	   * The byte argument is not used; the no-argument constructor passes 0 only to reach this
	   * constructor.
	   */
	  public FormDefinition(byte b) {
	    super();
	  }

	  public FormDefinition() {
	    this((byte) 0);
	    id = 0l;
	  }
	  
	  public final int getFormId() {
	    return formId;
	  }
	  
	  public final void setFormId(int formId) {
	    this.formId = formId;
	  }
	  
	  public final void setName(String name) {
	    this.name = name;
	  }
	  
	  public final String getName() {
	    return name;
	  }

	  public final void setKey(String key) {
		    this.key = key;
		  }
	  
	  public final String toString() {
	    super.toString();
	    return
	      "ID: " + id +
	      " && IDFormulario: " + formId +
	      " && Nombre: " + name +
	      " && Llave:" +key;
	  }
	
}
