/*
 * Robolectric tests for the settings menu and two of its settings screens. The menu test checks
 * that each entry either starts its screen or, for entries with no screen, shows a toast and
 * starts nothing. The form and order tests each pick options, save them, and check both the values
 * ServerApi reads back and the radio buttons that a freshly built screen shows. The helper checked
 * is shared by both of these tests.
 */
package com.zalnero.form.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnero.form.Classes.GeneralConfig;
import com.zalnero.form.Classes.GeneralConfigForm;
import com.zalnero.form.Classes.GeneralConfigPedidos;
import com.zalnero.form.GPS.Horarios;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.GPS.Settings;
import com.zalnero.form.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings menu and the form and order settings, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class GeneralConfigTest {

	@Test
	public void eachEntryOpensItsScreen() {
		GeneralConfig menu = Robolectric.setupActivity(GeneralConfig.class);
		// This array and the screens array are parallel: entry i must start screens[i], so both
		// need to stay in the same order.
		int[] entries = { R.id.generalconfgps, R.id.generalconform, R.id.generalconfpedidos, R.id.generalconfhorario };
		Class[] screens = { Settings.class, GeneralConfigForm.class, GeneralConfigPedidos.class, Horarios.class };
		for (int i = 0; i < entries.length; i++) {
			menu.findViewById(entries[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass sees only the
			// screen its own click started.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		for (int entry : new int[] { R.id.generalconfcobros, R.id.generalconfimpresora }) {
			// Clears earlier toasts, so the latest toast can only come from this click.
			ShadowToast.reset();
			menu.findViewById(entry).performClick();
			assertEquals("Opción no disponible", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(menu).getNextStartedActivity());
		}
	}

	/**
	 * Casts the view to RadioButton, so an id for any other kind of view fails with
	 * ClassCastException.
	 */
	static boolean checked(Activity a, int id) {
		return ((RadioButton) a.findViewById(id)).isChecked();
	}

	@Test
	public void photoOptionIsSavedAndShownAgain() {
		GeneralConfigForm form = Robolectric.setupActivity(GeneralConfigForm.class);
		// The photo option starts on Si.
		assertTrue(checked(form, R.id.confgFormCapturaChkSi));
		form.findViewById(R.id.confgFormCapturaChkNo).performClick();
		form.findViewById(R.id.confgformguardarbtn).performClick();
		assertTrue(form.isFinishing());
		// Choosing No and saving stores "0".
		assertEquals("0", ServerApi.getPicOption(form));
		// A new screen is built so the checked state has to come from the saved value.
		form = Robolectric.setupActivity(GeneralConfigForm.class);
		assertTrue(checked(form, R.id.confgFormCapturaChkNo));
		assertFalse(checked(form, R.id.confgFormCapturaChkSi));
	}

	@Test
	public void orderSettingsAreSavedAndShownAgain() {
		// Every id here is clicked and saved, then each must come back checked on a fresh screen.
		int[] choices = { R.id.editarprecioradiobtnsi, R.id.tipoimpopcional, R.id.manejardescuentosibtn,
				R.id.manejarpromocionsibtn, R.id.manejarFactsiBtn, R.id.manejarcreditosibtn, R.id.flagposicionnoRbt,
				R.id.limitecreditosichk };
		GeneralConfigPedidos screen = Robolectric.setupActivity(GeneralConfigPedidos.class);
		for (int id : choices)
			screen.findViewById(id).performClick();
		((TextView) screen.findViewById(R.id.ivaPedidosTxt)).setText("15");
		screen.findViewById(R.id.guardarconfigpedidosbtn).performClick();
		assertTrue(screen.isFinishing());
		// The values follow the clicked ids in order: price editing 1, optional print type 2,
		// discounts, promotions, invoices, credits and the credit limit flag 1, position flag 0
		// for the No button, and tax 15 from the text field.
		assertEquals("1 2 1 1 1 1 0 1 15", ServerApi.getEditPrice(screen) + " " + ServerApi.getPrintType(screen) + " "
				+ ServerApi.getProductDiscount(screen) + " " + ServerApi.getProductPromo(screen) + " "
				+ ServerApi.getInvoiceType(screen) + " " + ServerApi.getCreditType(screen) + " "
				+ ServerApi.getPedidoGeo(screen) + " " + ServerApi.getCreditLimitFlag(screen) + " " + ServerApi.getTax(screen));

		screen = Robolectric.setupActivity(GeneralConfigPedidos.class);
		for (int id : choices)
			assertTrue(checked(screen, id));
		// tipoimpsiempre shares the print-type choice, so it must come back unchecked when the
		// optional type is checked.
		assertFalse(checked(screen, R.id.tipoimpsiempre));
		assertEquals("15", ((TextView) screen.findViewById(R.id.ivaPedidosTxt)).getText().toString());
	}
}
