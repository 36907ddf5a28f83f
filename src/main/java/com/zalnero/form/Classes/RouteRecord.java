/*
 * A mutable holder for a route: its id, its name and a zone id, written and read through final
 * accessors that do no validation.
 */
package com.zalnero.form.Classes;

/**
 * Route holder. The route id and zone id start at 0 and the name starts empty. Both constructors
 * leave that state.
 */
public final class RouteRecord 
{

	int routeId = 0;
	String routeName = "";
	int zoneId = 0;

	public RouteRecord()
	{
		super();
		this.routeId = 0;
	}

	// Leaves every field at its declared default.
	public RouteRecord(byte unused)
	{
	}

	//Setters and getters
	public final int getRouteId() {return this.routeId;}
	public final void setRouteId(int routeId) {this.routeId = routeId;}

	/**
	 * A null name is stored as given and replaces the empty default.
	 */
	public final void setRouteName(String routeName) {this.routeName = routeName;}
	public final String getRouteName() {return this.routeName;}

	public final void setZoneId(int zoneId) {this.zoneId = zoneId;}
}
