package com.zalnero.form.Classes;

public final class LabelEntry {
	  
	  int code;
	  String name;
	  int status;
 	  String key;
	  String description;

	  /**
	   * The byte argument is ignored. Both constructors leave numbers at 0 and strings null,
	   * unlike sibling classes that default to "".
	   */
	  public LabelEntry(byte b) {
	    super();
	  }
	  
	  public LabelEntry() {
	    super();
	  }
	  
	  public final int getCode() {
	    return code;
	  }

	  public final void setCode(int code) {
	    this.code = code;
	  }	  
	  
	  public final void setName(String name) {
	    this.name = name;
	  }
	  
	  public final String getName() {
	    return name; 
	  }
	  
	  /**
	   * status can be set but is never read in this class.
	   */
	  public final void setStatus(int status) {
	    this.status = status;
	  }

	  public final void setKey(String key) {
	    this.key = key;
	  }
	  
	  public final String getKey() {
	    return key;
	  }
	  
	  public final void setDescription(String description) {
	    this.description = description;
	  }
	  
	  public final String getDescription() {
	    return description; 
	  }	
	  
}
