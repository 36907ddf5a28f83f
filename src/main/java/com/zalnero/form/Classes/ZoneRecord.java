package com.zalnero.form.Classes;

/**
 * Zone holder. Both constructors leave the id at 0 and the name empty until the setters run.
 */
public final class ZoneRecord 
{
	int zoneId = 0;
	String zoneName = "";

	public ZoneRecord()
	{
		super();
		this.zoneId = 0;
	}

	// Leaves every field at its declared default.
	public ZoneRecord(byte unused)
	{
	}

	//	  Setters and getters
	public final int getZoneId() {return this.zoneId;}
	public final void setZoneId(int zoneId) {this.zoneId = zoneId;}

	public final void setZoneName(String zoneName) {this.zoneName = zoneName;}
	public final String getZoneName() {return this.zoneName;}
}
