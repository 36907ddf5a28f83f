/*
 * Checks that the local database helper, asked for the body of form 7 in a fresh Robolectric app
 * with nothing stored, gives the empty string as its fields.
 */
package com.zalnero.form.classes;

import static org.junit.Assert.assertEquals;

import com.zalnero.form.Classes.SfmaDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database helper. */
@RunWith(RobolectricTestRunner.class)
public class SfmaDatabaseHelperTest {

	@Test
	public void aFormWithNoBodyGivesEmptyFields() {
		// Forms reads an empty body as no form to show.
		assertEquals("", new SfmaDatabaseHelper(RuntimeEnvironment.getApplication()).getFormBody(7).getFields());
	}
}
