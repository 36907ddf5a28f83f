/*
 * Credit entry holding an id, name, description and a limit kept as text. creditLimit starts as
 * "0" rather than empty, so it reads as a number before it is set.
 */
package com.zalnero.form.Classes;

public final class CreditRecord 
{
	int creditId = 0;
	String creditName = "";
	String creditDescription = "";
    String creditLimit = "0";
	/**
	 * Gives creditId and creditLimit the same values their initializers already set, so both
	 * constructors produce equal objects.
	 */
	public CreditRecord() 
	{
		this.creditId = 0;
		creditLimit = "0";
	}

	// Leaves every field at its declared default.
	public CreditRecord(byte unused)
	{
	}

	//Setters and getters
	public final int getCreditId() {return this.creditId;}
	public final void setCreditId(int parentId) {this.creditId = parentId;}

	public final void setCreditName(String content) {this.creditName = content;}
	public final String getCreditName() {return this.creditName;}
	
	/**
	 * creditDescription can be written here but this class has no getter for it.
	 */
	public final void setCreditDescription(String creditDescription) {this.creditDescription = creditDescription;}
	public final String getCreditLimit() {return this.creditLimit;}
	public final void setCreditLimit(String creditLimit) {this.creditLimit = creditLimit;}
	
}
