/*
 * Client data holder: the string fields start as empty strings and clientId as 0, so each getter
 * returns those values until a setter replaces them.
 */
package com.zalnero.form.Classes;

public final class ClientRecord {
	/**
	 * Only readable through getClientId, because no setter for it is declared in this class.
	 */
	int clientId = 0;
	String name = "";
	String address = "";
	String phone = "";
	String city = "";
	String zone = "";
	String notes = "";

	//Setters and getters

	
	public final int getClientId() {
		return this.clientId;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getPhone() {
		return this.phone;
	}
	
}
