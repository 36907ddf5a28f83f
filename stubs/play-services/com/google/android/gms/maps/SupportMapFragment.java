// Stand-in for the Maps API's SupportMapFragment (not the real library): a support-v4 Fragment with
// an empty view that hands out its GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	public final GoogleMap getMap() {
		// Null only before attach; the real map is null until the view exists.
		if (map == null && getActivity() != null)
			map = new GoogleMap(getActivity());
		return map;
	}

	@Override
	public void onDestroy() {
		if (map != null)
			map.setMyLocationEnabled(false);
		super.onDestroy();
	}
}
