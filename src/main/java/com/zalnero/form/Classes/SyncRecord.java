/*
 * Sync payload that pairs a table name with a data string. Both strings start empty and timestamp
 * starts at 0.
 */
package com.zalnero.form.Classes;

public final class SyncRecord 
{
	String tableName = "";
    String data="";
    long timestamp = 0;

	/**
	 * Reassigns the empty strings that the initializers already set.
	 */
	public SyncRecord()
	{
		this.tableName = "";
		this.data = "";
	}

	//Setters and getters
	public final String getData() {return this.data;}
	public final void setData(String data) {this.data = data;}

	public final void setTableName(String tableName) {this.tableName = tableName;}

	
}
