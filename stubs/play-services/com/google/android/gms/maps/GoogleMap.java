// Stand-in for the Maps API's GoogleMap (not the real library): no drawing; with my-location on it
// hands the device's LocationManager fixes to the OnMyLocationChangeListener.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public final class GoogleMap {

	public interface OnMyLocationChangeListener {
		void onMyLocationChange(Location location);
	}

	private final LocationManager locationManager;
	private OnMyLocationChangeListener myLocationListener;
	private boolean myLocationEnabled;

	private final LocationListener fixListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Every raw fix from either provider reaches the listener, an older or less accurate
			// one included, while the real map reports its my-location dot.
			if (myLocationListener != null)
				myLocationListener.onMyLocationChange(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	GoogleMap(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled == myLocationEnabled)
			return;
		myLocationEnabled = enabled;
		if (enabled) {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER,
					LocationManager.NETWORK_PROVIDER }) {
				if (locationManager.getAllProviders().contains(provider))
					locationManager.requestLocationUpdates(provider, 0L, 0f, fixListener,
							Looper.getMainLooper());
			}
		} else {
			locationManager.removeUpdates(fixListener);
		}
	}

	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		myLocationListener = listener;
	}

	public void moveCamera(CameraUpdate update) {
		// No map is drawn.
	}

	public void animateCamera(CameraUpdate update) {
		// No map is drawn.
	}
}
