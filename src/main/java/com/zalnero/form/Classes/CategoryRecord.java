package com.zalnero.form.Classes;

/**
 * Category holder. The id is 0 and the name is empty until set, and both constructors leave that
 * same state.
 */
public final class CategoryRecord 
{

	int categoryId = 0;
	String categoryName = "";

	public CategoryRecord()
	{
		super();
		this.categoryId = 0;
	}

	// Leaves every field at its declared default.
	public CategoryRecord(byte unused)
	{
	}

	//Setters and getters
	public final int getCategoryId() {return this.categoryId;}
	public final void setCategoryId(int categoryId) {this.categoryId = categoryId;}

	public final void setCategoryName(String categoryName) {this.categoryName = categoryName;}
	public final String getCategoryName() {return this.categoryName;}

	
}
