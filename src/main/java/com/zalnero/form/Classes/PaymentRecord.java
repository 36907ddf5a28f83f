package com.zalnero.form.Classes;

/**
 * Payment option holder. The id and days start at 0 and the type starts empty. Both constructors
 * leave that state.
 */
public final class PaymentRecord 
{

	int paymentId = 0;
	String paymentType = "";
	int paymentDays = 0;

	public PaymentRecord()
	{
		super();
		this.paymentId = 0;
	}

	// Leaves every field at its declared default.
	public PaymentRecord(byte unused)
	{
	}

	//Setters and getters
	public final int getPaymentId() {return this.paymentId;}
	public final void setPaymentId(int paymentId) {this.paymentId = paymentId;}

	public final void setPaymentType(String paymentType) {this.paymentType = paymentType;}
	public final String getPaymentType() {return this.paymentType;}

	public final void setPaymentDays(int paymentDays) {this.paymentDays = paymentDays;}
}
