// Stand-in for the Maps API's CameraUpdate (not the real library): a camera move, nothing drawn.
package com.google.android.gms.maps;

public final class CameraUpdate {
	CameraUpdate() {
	}
}
