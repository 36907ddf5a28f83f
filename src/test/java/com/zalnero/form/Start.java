/*
 * Prints the first screens of the app as a user would see them. It finds the launcher activity
 * through the package manager and follows up to three screens. Each screen gets about five seconds
 * of main-Looper idling, and then its visible texts, any showing dialog and the latest toast are
 * printed. The next activity that screen started, if any, becomes the following screen.
 */
package com.zalnero.form;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): runs the app from the manifest's launcher activity under
 * Robolectric, with the stand-in server up and the device given a registered IMEI, and prints
 * what the first screen shows. Not one of the tests: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		TestServer.up();
		// Setting the imei system property replaces the default IMEI.
		TestServer.imei(System.getProperty("imei", "356938035643809"));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalnero.form");
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives create, start and resume, so the first screen has run its startup code
		// before the loop.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		// Stops after three screens, or earlier when a screen starts no other activity.
		for (int hop = 0; activity != null && hop < 3; hop++) {
			// Fifty rounds of idling plus 100 ms sleeps, about five seconds, give the app's own
			// threads time to post their results to the main Looper.
			for (int i = 0; i < 50; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
			System.out.println("== " + activity.getClass().getName() + " ==");
			print(activity.getWindow().getDecorView(), "");
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("== dialog ==");
				print(dialog.getWindow().getDecorView(), "");
			}
			// The latest toast is printed again on later screens until another toast replaces it.
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
			}
			// getNextStartedActivity removes the intent it returns; only the next activity this
			// screen started is followed.
			Intent next = shadowOf(activity).getNextStartedActivity();
			activity = next == null ? null : Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		}
	}

	/**
	 * Prints the view tree depth-first, two spaces of indent per level. An invisible or gone view
	 * hides its whole subtree. Buttons and edit fields are TextViews, so their text shows too,
	 * with " (disabled)" added when they are disabled.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": "
					+ ((TextView) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
