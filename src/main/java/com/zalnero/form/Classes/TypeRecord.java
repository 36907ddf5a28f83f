/*
 * Type entry pairing an integer id with a name, starting at 0 and an empty string.
 */
package com.zalnero.form.Classes;

public final class TypeRecord {

	int typeId = 0;
	String typeName = "";

	/**
	 * Sets typeId to 0 again after super(), which is the same value its initializer gives.
	 */
	public TypeRecord() {
		super();
		this.typeId = 0;
	}

	// Leaves every field at its declared default.
	public TypeRecord(byte unused) {
	}

	//	  Setters and getters
	public final int getTypeId() {
		return this.typeId;
	}

	public final void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public final void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public final String getTypeName() {
		return this.typeName;
	}

}
