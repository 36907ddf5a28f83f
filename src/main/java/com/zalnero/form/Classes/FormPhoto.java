/*
 * Holds one photo entry of a form: record id, form id, photo id, label, image string and path,
 * plus a count touched only by resetCount. path has a getter but no setter, so it stays "" within
 * this class. toString lists the id, form id, photo id, label and image, but not the path or
 * count.
 */
package com.zalnero.form.Classes;

public final class FormPhoto {

	  long id;
	  int formId = 0;
	  int photoId = 0;
	  String label = "";
	  String image = "";
	  String path = "";
	  int count = 0;
	  
	  
	  public FormPhoto(long id) {
	    this();
	    this.id = id;
	  }
	  
	  public FormPhoto() {
	    super();
	  }
	  
	  public final long getId() {
	    return id;
	  }
	  
	  public final void setLabel(String label) {
	    this.label = label;
	  }
	  
	  public final void setFormId(int formId) {
	    this.formId = formId;
	  }
	  
	  public final int getFormId() {
	    return formId;
	  }
	 
	  public final void setImage(String image) {
	    this.image = image;
	  }
	  	  
	  public final void setPhotoId(int photoId) {
	    this.photoId = photoId;
	  }
	  
	  public final int getPhotoId() {
	    return photoId;
	  }
	  
	  public final String getLabel() {
	    return label;
	  }
	  
	  public final String getImage() {
		    return image;
	  }	  
	  
	  public final String getPath() {
		    return path;
	  }	  
	  	  
	  /**
	   * Sets count back to 0; nothing in this class increments it.
	   */
	  public final void resetCount() {
		    this.count = 0;	  
	  }	  
	  
	  public final String toString() {
	    super.toString();
	    return
	      " ID: " + id +
	      " && IDFormulario: " + formId +
	      " && IDFoto: "+ photoId +
	      " && Label: " + label +
	      " && Imagen: "+ image;
	  }	
	
}
