package com.zalnero.form.Classes;

/**
 * Configuration entry. Minimum and maximum are strings defaulting to "0", so they read as numbers
 * before being set. Active starts false and ratio starts at 0.
 */
public final class ConfigRecord 
{
	int configId = 0;
	String name = "";
	String code = "";
	int level = 0;
	String description = "";
	int rank = 0;
	String minimumValue = "0";
	String maximumValue = "0";
	boolean active = false;
	float ratio = 0;

	/**
	 * Gives the same state as the byte overload below.
	 */
	public ConfigRecord()
	{
		super();
		this.configId = 0;
	}

	// Leaves every field at its declared default.
	public ConfigRecord(byte unused)
	{
	}

	//Setters and getters
	public final int getConfigId() {return this.configId;}
	public final void setConfigId(int configId) {this.configId = configId;}

	public final void setName(String name) {this.name = name;}
	public final String getName() {return this.name;}

	public final void setCode(String code) {this.code = code;}

	/**
	 * Level and rank have setters but no getters here, like code and description.
	 */
	public final void setLevel(int level) {this.level = level;}
	public final void setDescription(String description) {this.description = description;}
	public final void setRank(int rank) {this.rank = rank;}
	public final void setMinimumValue(String minimumValue) {this.minimumValue = minimumValue;}
	public final String getMinimumValue() {return this.minimumValue;}
	public final void setMaximumValue(String maximumValue) {this.maximumValue = maximumValue;}
	public final String getMaximumValue() {return this.maximumValue;}
	/**
	 * Ratio is a float, so values such as 0.1 are stored approximately.
	 */
	public final void setRatio(float ratio) {this.ratio = ratio;}
	public final float getRatio() {return this.ratio;}
	
	public final void setActive(boolean active) {this.active = active;}
	public final boolean isActive() {return this.active;}


}
