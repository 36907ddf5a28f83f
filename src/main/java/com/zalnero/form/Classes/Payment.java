/*
 * Holds one payment record with an id, cobroId, cuentaCobrarId, abono amount, observations, cheque
 * text and device id, accessed through getters and setters, plus a labelled toString.
 */
package com.zalnero.form.Classes;

public final class Payment {

	  long id;
	  /**
	   * cobroId has a getter but no setter, so outside this package it stays 0.
	   */
	  int cobroId = 0;
	  int cuentaCobrarId = 0;
	  double abono = 0.0;
	  String observaciones = "";
	  String cheque = "";
	  String deviceId = "";
	   
	  public Payment(long id) {
	    this();
	    this.id = id;
	  }
	  
	  public Payment() {
	    super();
	  }
	  
	  public final long getId() {
	    return id;
	  }
	  
	  /**
	   * abono is a double, so it carries binary floating-point rounding: 0.1 + 0.2 is stored as
	   * 0.30000000000000004.
	   */
	  public final void setAbono(double abono) {
	    this.abono = abono;
	  }
	  
	  public final void setCuentaCobrarId(int cuentaCobrarId) {
	    this.cuentaCobrarId = cuentaCobrarId;
	  }
	 
	  public final void setObservaciones(String observaciones) {
	    this.observaciones = observaciones;
	  }	  
	  
	  public final int getCobroId() {
	    return cobroId;
	  }
	  
	  public final void setCheque(String cheque) {
	    this.cheque = cheque;
	  }

	  public final int getCuentaCobrarId() {
	    return cuentaCobrarId;
	  }
	  
	  public final void setDeviceId(String deviceId) {
	    this.deviceId = deviceId;
	  }
	  
	  public final double getAbono() {
	    return abono;
	  }
	  
	  public final String getObservaciones() {
	    return observaciones;
	  }
	   	  
	  public final String getCheque() {
	    return cheque;
	  }  	  

	  public final String getDeviceId() {
	    return deviceId;
	  }  	  
	  	  

	  /**
	   * Example: new Payment(3) with abono 50 gives " ID: 3 && IDCobro: 0 && IDCuentaCobrar: 0 &&
	   * Abono: 50.0 && Observaciones:  && Cheque:  && IDDispositivo: ".
	   */
	  public final String toString() {
		super.toString();
	    return
	      " ID: " + id +
	      " && IDCobro: " + cobroId +
	      " && IDCuentaCobrar: " + cuentaCobrarId +
	      " && Abono: " + abono +
	      " && Observaciones: " + observaciones +
	      " && Cheque: " + cheque +
	      " && IDDispositivo: " + deviceId;
	  }
	
}
