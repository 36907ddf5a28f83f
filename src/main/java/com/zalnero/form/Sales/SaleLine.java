/*
 * Value holder for one sale line: id, code, quantity, name, description, category and three
 * amounts (price, tax, total), which arrive as strings and are parsed with Float.valueOf.
 */
package com.zalnero.form.Sales;

public final class SaleLine {
	int id;
	String code;
	int quantity;
	String name;
	String description;
	String category;
	float price;
	float tax;
	float total;

	public SaleLine(int id, String code, int quantity, String name, String description,
			String category, String price, String tax, String total) {
		// These defaults are all overwritten by the arguments below; a null or non-numeric amount
		// string throws, so no object is created.
		this.id = 0;
		this.code = "";
		this.quantity = 0;
		this.name = "";
		this.description = "";
		this.category = "";
		this.tax = 0.0F;
		this.total = 0.0F;
		this.id = id;
		this.code = code;
		this.quantity = quantity;
		this.name = name;
		this.description = description;
		this.category = category;
		this.price = Float.valueOf(price);
		this.tax = Float.valueOf(tax);
		this.total =  Float.valueOf(total);
	}
}
