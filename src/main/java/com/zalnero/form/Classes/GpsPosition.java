/*
 * Holds one GPS fix with device, battery, motion, user, session and delivery-state data, filled
 * through setters. It renders the fix two ways: toCsv builds a 24-value comma-separated line and
 * describe builds a multi-line labelled summary. The no-argument constructor resets every field,
 * with event 5 and mode "A". The id constructor runs it first and then stores the id.
 */
package com.zalnero.form.Classes;

public final class GpsPosition {

  long id;
  String deviceId = "";
  double latitude = 0.0;
  double longitude = 0.0;
  double battery = 0.0;
  int speed = 0;
  double heading = 0.0;
  double accuracy = 0.0;
  String source = "";
  String location = "";
  String zone = "";
  int sequence = 0;
  int sent = 0;
  int pending = 0;
  String user = "";
  String session = "";
  String token = "";
  int status = 0;
  /**
   * Mode defaults to "A" and appears in the CSV line between status and extraB.
   */
  String mode = "A";
  String timestamp = "";
  int event = 0;
  String tag = "";
  String extraA = "";
  String extraB = "";

  /**
   * counter is only ever reset and is not part of toCsv; retries is written as the last CSV value.
   */
  int counter = 0;
  int retries = 0;
  
  public GpsPosition(long id) {
    this();
    this.id = id;
  }
  
  /**
   * These assignments run after the field initializers, so the values here decide a new object's
   * state.
   */
  public GpsPosition() {
    super();
    
    deviceId = "";
    latitude = 0.0;
    longitude = 0.0;
    speed = 0;
    heading = 0.0;
    sequence = 0;
    location = "";
    zone = "";
    battery = 0.0;
    
    sent = 0;
    
    pending = 0;
    user = "";
    session = "";
    token = "";
    status = 0;
    
    mode = "A";
    timestamp = "";
    // Overrides the field initializer: every new position starts with event 5, not 0.
    event = 5;    
    accuracy = 0;
    source = "";
    tag = "";
    extraA = "";
    extraB = "";
    counter = 0;        
    retries = 0;    
  }
  
  public final long getId() {
    return id;
  }

  public final void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public final void setLocation(String location) {
    this.location = location;
  }
  
  public final void setLatitude(double latitude) {
    this.latitude = latitude;
  }
  
  public final double getLatitude() {
    return latitude;
  }
 
  public final void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public final double getLongitude() {
    return longitude;
  }  
  
  public final void setBattery(double battery) {
	    this.battery = battery;
	  }
  
  public final void setSpeed(int speed) {
    this.speed = speed;
  }
  
  public final void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public final void setPending(int pending) {
	    this.pending = pending;	
  }

  public final void setSent(int sent) {
		 this.sent = sent;
  }

  public final void setZone(String zone) {
	    this.zone = zone;
  }
  
  public final void setStatus(int status) {
	    this.status = status;
  }
  
  public final void setUser(String user) {
	    this.user = user;
  }

  public final void setToken(String token) {
	    this.token = token;	  
  }

  public final void setSession(String session) {
	    this.session = session;	  
	}
  
  public final void setTimestamp(String timestamp) {
	    this.timestamp = timestamp;	  
	}
  
  public final void resetCounter() {
	    this.counter = 0;	  
  }
  
  public final void resetRetries() {
	    this.retries = 0;	  
}  
 
  public final void setMode(String mode) {
	    this.mode = mode;	  
  }
  
  public final void setEvent(int event) {
	    this.event = event;	  
  }
  
  public final void setTag(String tag) {
	    this.tag = tag;	  
  }

  public final void setExtraA(String extraA) {
	    this.extraA = extraA;	  
}
  
  public final void setExtraB(String extraB) {
	    this.extraB = extraB;	  
}  

	 
  /**
   * Values are positional, in this order: deviceId, latitude, longitude, speed, timestamp,
   * heading, event, battery, accuracy, source, sequence, location, sent, zone, pending, user,
   * session, token, status, mode, extraB, tag, extraA, retries. Nothing is quoted. Example: a
   * fresh object with deviceId "D1" gives "D1,0.0,0.0,0,,0.0,5,0.0,0.0,,0,,0,,0,,,,0,A,,,,0".
   */
  public final String toCsv() {

	  String elementos = new StringBuffer()
								.append(deviceId).append(",")                    
								.append(latitude).append(",")                    
								.append(longitude).append(",")                    
								.append(speed).append(",")                    
								.append(timestamp).append(",")                    
								.append(heading).append(",")                
								.append(String.valueOf(event)).append(",")                
								.append(battery).append(",") 
								.append(accuracy).append(",") 
								.append(source).append(",") 
								.append(String.valueOf(sequence)).append(",")                .append(location).append(",")                   
								.append(String.valueOf(sent)).append(",")              
								.append(zone).append(",")              
								.append(String.valueOf(pending)).append(",")                 
								.append(user).append(",")                    
								.append(session).append(",")                 
								.append(token).append(",") 
								.append(String.valueOf(status)).append(",")          
								.append(mode).append(",")                            
								.append(extraB).append(",")
								.append(tag).append(",")
								.append(extraA).append(",")
								.append(retries).toString();
 

	  return elementos;
  }

  
  /**
   * The status line is always the fixed text "Posicion Obtenida". Heading is rounded to whole
   * degrees with Math.round, so 123.6 shows as 124°. Speed gets a " km/h" suffix and accuracy "
   * mts", with no unit conversion.
   */
  public final String describe() {
	  
	  final String status = "Posicion Obtenida"; 

	  final String elementos = new StringBuffer()
	  .append("Estado:\t\t\t\t").append(status).append("\n")
	  .append("Longitud:\t\t\t").append(longitude).append("\n")
	  .append("Latitud:\t\t\t\t").append(latitude).append("\n")
	  .append("Velocidad:\t\t\t")
		.append(speed).append(" km/h")
		.append("\n")
	  .append("Direccion:\t\t\t")
		.append(Math.round(heading)).append("\u00b0")
		.append("\n")
      .append("Precision:\t\t\t")
		.append(String.valueOf(accuracy)).append(" mts")
	  	.append("\n")
	  .append("Fecha y Hora:\t\t")
		.append(timestamp)
	  	.append("\n")
	  .append("Bateria:\t\t\t\t")
			.append(battery).append("%")
		.toString();
	
  return elementos;
  }

/**
 * Stores the provider name in source, the tenth CSV value.
 */
public final void setSource(String provider) {
	this.source = provider;
}

/**
 * Lets the id be replaced after construction, for instance once a storage id is known.
 */
public final void setId(long posId) {
	this.id = posId;
}

  
}
