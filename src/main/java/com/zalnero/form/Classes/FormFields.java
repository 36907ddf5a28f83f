/*
 * Holds the fields text of one form with its form id; the record id is never set here, so it stays
 * 0.
 */
package com.zalnero.form.Classes;

public final class FormFields {

	  long id;
	  int formId = 0;
	  String fields = "";

	  /**
	   * The byte argument is not used.
	   */
	  public FormFields(byte b) {
	    super();	    
	  }

	  public FormFields() {
	    this((byte) 0);
	    id = 0l;
	  }
	  
	  public final String getFields() {
		  return fields;
	    }
	  
	  public final void setFormId(int formId) {
		    this.formId = formId;
	    }
	  
	  public final void setFields(String fields) {
		   this.fields = fields;
	  }
	  	  
	  public final String toString() {
		  super.toString();
	    return
	      "ID: " + id +
	      " && IDFormulario: " + formId +		  
	      " && Campos: " + fields;
	  }
	
}
