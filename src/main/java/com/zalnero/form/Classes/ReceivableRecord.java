/*
 * A mutable holder for one pending receivable: a code, a document number, a client id, and the
 * pending amount and due date. The amount and date are kept as strings, so any parsing or
 * formatting of them is left to the callers.
 */
package com.zalnero.form.Classes;

public final class ReceivableRecord {
	  
	  int code;
	  String documentNumber;
	  int clientId;
 	  /**
 	   * Held as text rather than a number, so it is returned exactly as it was set, with no
 	   * rounding and no validation.
 	   */
 	  String pendingAmount;
	  String dueDate;

	  /**
	   * The byte argument is ignored. Both constructors leave numbers at 0 and strings null,
	   * unlike sibling classes that default to "".
	   */
	  public ReceivableRecord(byte b) {
	    super();
	  }
	  
	  public ReceivableRecord() {
	    super();
	  }
	  
	  public final int getCode() {
	    return code;
	  }

	  public final void setCode(int code) {
	    this.code = code;
	  }	  
	  
	  public final void setDocumentNumber(String documentNumber) {
	    this.documentNumber = documentNumber;
	  }
	  
	  public final String getDocumentNumber() {
	    return documentNumber; 
	  }
	  
	  /**
	   * clientId can be set but is never read in this class.
	   */
	  public final void setClientId(int clientId) {
	    this.clientId = clientId;
	  }

	  public final void setPendingAmount(String pendingAmount) {
	    this.pendingAmount = pendingAmount;
	  }
	  
	  public final String getPendingAmount() {
	    return pendingAmount;
	  }
	  
	  public final void setDueDate(String dueDate) {
	    this.dueDate = dueDate;
	  }
	  
	  public final String getDueDate() {
	    return dueDate; 
	  }	
	  
}
