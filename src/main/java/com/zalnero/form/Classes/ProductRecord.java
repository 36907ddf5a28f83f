/*
 * Product entry with id, name, code, description, category, price, receipt type and client code.
 * The strings start empty and the numbers at zero.
 */
package com.zalnero.form.Classes;

public final class ProductRecord
{
	int productId = 0;
	String name = "";
	String code = "";
	String description = "";
	int categoryId = 0;
	/**
	 * price is a float, so values such as 0.1 are stored approximately.
	 */
	float price=(float) 0.0;
	String receiptType="";
    String clientCode="";

	/**
	 * Sets productId to 0 again after super(), which is the same value its initializer gives.
	 */
	public ProductRecord()
	{
		super();
		this.productId = 0;
	}

	// Leaves every field at its declared default.
	public ProductRecord(byte unused)
	{
	}

	//Setters and getters
	public final int getProductId() {return this.productId;}
	public final void setProductId(int parentId) {this.productId = parentId;}

	public final String getName() {return this.name;}
	public final void setName(String name) {this.name = name;}

	public final String getCode() {return this.code;}
	public final void setCode(String code) {this.code = code;}
	
	/**
	 * categoryId, receiptType and clientCode can be written here but this class has no getters for
	 * them.
	 */
	public final void setCategoryId(int categoryId) {this.categoryId = categoryId;}
	public final float getPrice() {return this.price;}
	public final void setPrice(float value) {this.price = value;}
	public final void setReceiptType(String receiptType) {this.receiptType = receiptType;}
	public final void setClientCode(String clientCode) {this.clientCode = clientCode;}
	

}
