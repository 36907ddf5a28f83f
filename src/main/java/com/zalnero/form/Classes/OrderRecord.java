/*
 * Order entry: a long row id, client and order ids, device id, detail text, invoice and credit
 * types, coordinates and a remark, all starting as zero or empty strings. toString joins most of
 * these fields into one labelled line.
 */
package com.zalnero.form.Classes;

public final class OrderRecord 
{

	/**
	 * Set only through the OrderRecord(long) constructor, since this class has no setter for it.
	 */
	long id=0;
	
	int clientId = 0;
	int orderId = 0;
	String deviceId = "";
	String orderDetail = "";
    String invoiceType="";
    String creditType="";
    String latitude="";
    String longitude="";
    String remark="";
    
	public final long getId() {return id;}
    
    public OrderRecord()
    {
    	super();
    }
    /**
     * Chains to the no-argument constructor so the field defaults apply first, then assigns id.
     */
    public OrderRecord(long id)
    {
    	this();
    	this.id = id;
    }
	
    
    //Setters and getters
	public final int getClientId() {return this.clientId;}
	public final void setClientId(int parentId) {this.clientId = parentId;}
	
	/**
	 * orderId has no setter in this class, so it reads 0 unless other code in the package assigns
	 * it.
	 */
	public final int getOrderId() {return this.orderId;}
	
	public final String getDeviceId() {return this.deviceId;}
	public final void setDeviceId(String deviceId) {this.deviceId = deviceId;}
	
	public final String getOrderDetail() {return this.orderDetail;}
	public final void setOrderDetail(String orderDetail) {this.orderDetail = orderDetail;}
    
	public final void setInvoiceType(String type) {this.invoiceType = type;}
	public final void setCreditType(String type) {this.creditType = type;}
	
	
	@Override
	public final String toString() 
	{
	    super.toString();
	    // The fields are joined with "&&" labels; remark is left out. An OrderRecord(7) with
	    // nothing set begins "ID: 7 && IDPedido: 0 && IDCliente: 0".
	    return "ID: " + id+" && IDPedido: "+this.orderId+" && IDCliente: "+this.clientId+" && IDDispositivo: "+this.deviceId+" && DetallePedido: "+this.orderDetail+"&& TipoCredito: "+this.creditType+"&& TipoFactura: "+this.invoiceType+" && Latitud: "+this.latitude+" && Longitud: "+this.longitude;
	}

}
