/*
 * Holds one selectable list entry: a label, a detail, a count that is shown in parentheses, and
 * its checked state.
 */
package com.zalnero.form.forms;

public final class FormItem {
	String label = null;
	String detail = null;
	int count = 0;
	boolean selected = false;
	
	public FormItem(String label, String detail) {  
		this.label = label;
		this.detail = detail;
		
		count = 0;
		selected = false;
	} 
}
