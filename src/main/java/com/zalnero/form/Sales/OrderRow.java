/*
 * A plain value holder for one order line. Its fields are package-private and set only by the
 * constructor here; quantity, total and tax are floats.
 */
package com.zalnero.form.Sales;

/**
 * One detail line of an order, as GetSCMDetallePedido sends it: id, order, product id, quantity,
 * total, product code, product name and tax.
 */
final class OrderRow {
	int id;
	float quantity;
	float total;
	String productCode;
	String productName;
	float tax;

	OrderRow(int id, int orderId, int productId, float quantity, float total,
			String productCode, String productName, float tax) {
		this.id = id;
		this.quantity = quantity;
		this.total = total;
		this.productCode = productCode;
		this.productName = productName;
		this.tax = tax;
	}
}
