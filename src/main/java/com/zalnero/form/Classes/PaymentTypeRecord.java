/*
 * A mutable holder that pairs a payment type id with its name, read and written through final
 * accessors that do no checks, so any int is accepted.
 */
package com.zalnero.form.Classes;

/**
 * Payment type holder. The id is 0 and the name is empty until set, and both constructors leave
 * that same state.
 */
public final class PaymentTypeRecord 
{

	int paymentTypeId = 0;
	String paymentTypeName = "";

	public PaymentTypeRecord()
	{
		super();
		this.paymentTypeId = 0;
	}

	// Leaves every field at its declared default.
	public PaymentTypeRecord(byte unused)
	{
	}

	//Setters and getters
	public final int getPaymentTypeId() {return this.paymentTypeId;}
	public final void setPaymentTypeId(int paymentTypeId) {this.paymentTypeId = paymentTypeId;}

	/**
	 * There is no null check here: a null name replaces the empty default, and getPaymentTypeName
	 * then returns null.
	 */
	public final void setPaymentTypeName(String paymentTypeName) {this.paymentTypeName = paymentTypeName;}
	public final String getPaymentTypeName() {return this.paymentTypeName;}

	
}
