/*
 * Order detail line whose product name, quantity and total are strings. Those fields start null,
 * so their getters return null until set, and lineNumber starts at 0.
 */
package com.zalnero.form.Classes;

public final class DetailRecord 
{
	
    String productName;
	String quantity;
	String total;
	int lineNumber;
	
	public final String getTotal() {return total;}
	public final void setTotal(String total) {this.total = total;}

	/**
	 * lineNumber has no setter in this class, so it reads 0 unless other code in the package
	 * assigns it.
	 */
	public final int getLineNumber() {return lineNumber;}

	public final void setProductName(String productName) {this.productName = productName;}
	public final String getProductName() {return productName;}
	
	public final void setQuantity(String quantity) {this.quantity = quantity;}
	public final String getQuantity() {return quantity;}
	
}
