/*
 * Holds one contact in memory: an id, name, phone, email, city, zone and a latitude/longitude
 * pair, each read or written by its own accessor with no checks or side effects.
 */
package com.zalnero.form.Classes;

public final class Contact {

	  long id;
	  /**
	   * String fields start as empty strings, not null, so getters return "" until a setter runs;
	   * coordinates start at 0.0.
	   */
	  String name = "";
	  String phone = "";
	  String email = "";
	  String city = "";
	  String zone = "";
	  double latitude = 0.0;
	  double longitude = 0.0;
	  
	  public Contact(long id) {
	    this();
	    this.id = id;
	  }
	  
	  public Contact() {
	    super();
	  }
	  
	  public final long getId() {
	    return id;
	  }
	 
	  /**
	   * Writes the name field, the one getName returns.
	   */
	  public final void setFormId(String name) {
	    this.name = name;
	  }

	  public final void setLatitude(double latitude) {
	    this.latitude = latitude;
	  }
	  
	  public final String getName() {
	    return name;
	  }
	  
	  public final void setLongitude(double longitude) {
	    this.longitude = longitude;
	  }
	  
	  public final void setPhone(String phone) {
	    this.phone = phone;
	  }
	  
	  public final String getPhone() {
	    return phone;
	  }
	  
	  public final void setEmail(String email) {
	    this.email = email;
	  }
	  
	  /**
	   * Returns the value stored by setEmail; in the same way getDate returns the city and getTime
	   * returns the zone.
	   */
	  public final String getPedido() {
	    return email;
	  }	  
	  
	  public final void setCity(String city) {
	    this.city = city;
	  }
	  
	  public final String getDate() {
	    return city;
	  }
	  
	  public final void setZone(String zone) {
	    this.zone = zone;
	  }
	  
	  public final String getTime() {
	    return zone;
	  }	  	 	  
	  
	  public final double getLatitude() {
	    return this.latitude;
	  }	  
	  
	  public final double getLongitude() {
	    return this.longitude;
	  }	  
	  	  
	}
