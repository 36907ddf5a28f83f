/*
 * Holds an enabled flag and a start and end time of day. fromString parses a comma-separated text
 * form and toString writes it, both in the field order id, enabled, startHour, startMinute,
 * endHour, endMinute. isActiveAt compares a date's time of day against the range as fractional
 * hours.
 */
package com.zalnero.form.GPS;

import java.util.Date;

/**
 * Represents a start-to-end hour range.
 */
public final class Schedule {

	private boolean enabled;
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	private int id;

	/**
	 * New schedules start disabled, covering 8:00 to 17:30.
	 */
	public Schedule(int id) {
		this.id = id;
		this.enabled = false;
		this.startHour = 8;
		this.endHour = 17;
		this.startMinute = 0;
		this.endMinute = 30;
	}

	public final void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final int getId() {
		return this.id;
	}

	public final void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public final int getStartHour() {
		return startHour;
	}

	public final void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}

	public final int getEndHour() {
		return this.endHour;
	}

	public final void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	public final int getStartMinute() {
		return this.startMinute;
	}

	public final int getEndMinute() {
		return this.endMinute;
	}

	public final boolean isActiveAt(java.util.Date date) {
		boolean active = this.enabled;
		double startTime;
		double endTime;
		double currentTime;

		if (active) {
			startTime = (this.startMinute > 0) ? this.startHour + this.startMinute / 60.0
					: this.startHour;
			endTime = (this.endMinute > 0) ? this.endHour + this.endMinute / 60.0
					: this.endHour;
			currentTime = (date.getMinutes() > 0) ? date.getHours()
					+ date.getMinutes() / 60.0 : date.getHours();
			// Both ends are inclusive. Example: 8:00 to 17:30 gives 8.0 and 17.5, and 17:15 gives
			// 17.25, which is active. A range whose start is after its end, such as 22:00 to 6:00,
			// matches no time.
			active = (currentTime >= startTime) && (currentTime <= endTime);
		} else {
			active = false;
		}

		return active;
	}

	/**
	 * Null input returns null. Otherwise at least six parts are needed, as in "3,true,8,0,17,30".
	 * Non-numeric parts throw NumberFormatException, and any enabled text other than "true", in
	 * any case, reads as false.
	 */
	public static Schedule fromString(String str) {
		Schedule schedule = null;

		if (str != null) {
			String[] parts = str.split(",");
			schedule = new Schedule(Integer.parseInt(parts[0]));
			schedule.setEnabled(Boolean.parseBoolean(parts[1]));
			schedule.setStartHour(Integer.parseInt(parts[2]));
			schedule.setStartMinute(Integer.parseInt(parts[3]));
			schedule.setEndHour(Integer.parseInt(parts[4]));
			schedule.setEndMinute(Integer.parseInt(parts[5]));
		}

		return schedule;
	}

	/**
	 * Writes the same six-field order that fromString reads, so the output parses back into an
	 * equal schedule.
	 */
	@Override
	public final String toString() {
		StringBuilder fields = new StringBuilder();

		fields.append(String.valueOf(this.id));
		fields.append(",");
		fields.append(String.valueOf(this.enabled));
		fields.append(",");
		fields.append(String.valueOf(this.startHour));
		fields.append(",");
		fields.append(String.valueOf(this.startMinute));
		fields.append(",");
		fields.append(String.valueOf(this.endHour));
		fields.append(",");
		fields.append(String.valueOf(this.endMinute));

		return fields.toString();
	}

}
