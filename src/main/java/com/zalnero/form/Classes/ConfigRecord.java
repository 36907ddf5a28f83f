package com.zalnero.form.Classes;

/**
 * Client entry. Latitude and longitude are strings defaulting to "0", so they read as numbers
 * before being set. pedidoGeo starts false and creditLimit starts at 0.
 */
public final class ConfigRecord 
{
	int clientId = 0;
	String name = "";
	String code = "";
	int zoneId = 0;
	String address = "";
	int routeId = 0;
	String latitude = "0";
	String longitude = "0";
	boolean pedidoGeo = false;
	float creditLimit = 0;

	/**
	 * Gives the same state as the byte overload below.
	 */
	public ConfigRecord()
	{
		super();
		this.clientId = 0;
	}

	// Leaves every field at its declared default.
	public ConfigRecord(byte unused)
	{
	}

	//Setters and getters
	public final int getClientId() {return this.clientId;}
	public final void setClientId(int clientId) {this.clientId = clientId;}

	public final void setName(String name) {this.name = name;}
	public final String getName() {return this.name;}

	public final void setCode(String code) {this.code = code;}

	/**
	 * zoneId and routeId have setters but no getters here, like code and address.
	 */
	public final void setZoneId(int zoneId) {this.zoneId = zoneId;}
	public final void setAddress(String address) {this.address = address;}
	public final void setRouteId(int routeId) {this.routeId = routeId;}
	public final void setLatitude(String latitude) {this.latitude = latitude;}
	public final String getLatitude() {return this.latitude;}
	public final void setLongitude(String longitude) {this.longitude = longitude;}
	public final String getLongitude() {return this.longitude;}
	/**
	 * creditLimit is a float, so values such as 0.1 are stored approximately.
	 */
	public final void setCreditLimit(float creditLimit) {this.creditLimit = creditLimit;}
	public final float getCreditLimit() {return this.creditLimit;}
	
	public final void setPedidoGeo(boolean pedidoGeo) {this.pedidoGeo = pedidoGeo;}
	public final boolean isPedidoGeo() {return this.pedidoGeo;}


}
