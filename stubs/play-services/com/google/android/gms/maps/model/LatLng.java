// Stand-in for the Maps API's LatLng (not the real library): a map position; no map is drawn, so
// nothing reads it back.
package com.google.android.gms.maps.model;

public final class LatLng {

	/**
	 * Keeps no latitude or longitude fields.
	 */
	public LatLng(double latitude, double longitude) {
	}
}
