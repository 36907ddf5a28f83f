/*
 * A plain holder for one sold-product line. Every field, quantity and date included, is kept as
 * the text received, with no parsing.
 */
package com.zalnero.form.Sales;

/**
 * One line of the products sold, as GetSCMListaProductosVendidos sends it: id, product code,
 * product name, date and quantity.
 */
final class ProductRow {
	String id;
	String productCode;
	String productName;
	String date;
	String quantity;

	ProductRow(String id, String productCode, String productName, String date, String quantity) {
		this.id = id;
		this.productCode = productCode;
		this.productName = productName;
		this.date = date;
		this.quantity = quantity;
	}
}
