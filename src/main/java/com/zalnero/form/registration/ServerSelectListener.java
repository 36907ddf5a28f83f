/*
 * Maps a tapped list row on RegPais to a fixed server endpoint, opens Credentials with it as the
 * "server" extra, and finishes RegPais.
 */
package com.zalnero.form.registration;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ServerSelectListener implements AdapterView.OnItemClickListener {
	final RegPais activity;

	ServerSelectListener(RegPais activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions 0 to 5 each pick one fixed endpoint. Any other position leaves this empty, so
		// Credentials still opens; for example, position 6 passes "".
		String serverurl = "";

		if (position == 0) {
			serverurl = "http://cr.sales.example/communicationAndV2/WServicePhoneAnd.aspx";
		} else if (position == 1) {
			serverurl = "http://sales.example/communicationAndV2/WServicePhoneAnd.aspx";
		} else if (position == 2) {
			serverurl = "http://gt.sales.example/communicationAndV2/WServicePhoneAnd.aspx";
		} else if (position == 3) {
			serverurl = "http://hn.sales.example/communicationAndV2/WServicePhoneAnd.aspx";
		} else if (position == 4) {
			serverurl = "http://nc.sales.example/communicationAndV2/WServicePhoneAnd.aspx";
		} else if (position == 5) {
			serverurl = "http://pn.sales.example/communicationAndV2/WServicePhoneAnd.aspx";
		}

		// The chosen URL travels only in the intent extra; it is not written to ServerApi here.
		Intent nextScreen = new Intent().setClass(activity, Credentials.class);
		nextScreen.putExtra("server", serverurl);
		activity.startActivity(nextScreen);
		activity.finish();
	}
}
