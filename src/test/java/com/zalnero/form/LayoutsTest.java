/*
 * Robolectric test that inflates each layout listed in R.layout and collects every failure instead
 * of stopping at the first, then fails once with all of them.
 */
package com.zalnero.form;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout in R.layout inflates under the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		LayoutInflater inflater = LayoutInflater.from(activity);
		StringBuilder failed = new StringBuilder();
		// R.layout's fields are static layout ids, so getInt(null) reads each id without an
		// instance.
		for (Field layout : R.layout.class.getFields()) {
			// main holds the map fragment, which only a FragmentActivity inflates: MainTest's map screen does.
			if (layout.getName().equals("main")) {
				continue;
			}
			try {
				// Inflated with no parent view, so each layout is checked on its own.
				inflater.inflate(layout.getInt(null), null);
			} catch (Exception e) {
				// Each failure adds a "name: exception" line, so one run reports every broken
				// layout.
				failed.append(layout.getName()).append(": ").append(e).append('\n');
			}
		}
		if (failed.length() > 0) {
			fail(failed.toString());
		}
	}
}
