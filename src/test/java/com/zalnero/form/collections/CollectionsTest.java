/*
 * Robolectric tests for the client document list and the payment screen. Each test searches by
 * zone, route and client through consult, reads the document rows with rows, and pays on a row
 * through RealizarAbono. The server tables that TestServer serves are used to check what reached
 * the server; the local payment buffer is used to check what was kept when it did not. AsyncTasks
 * run in place, so every query and send has finished when performClick returns.
 */
package com.zalnero.form.collections;

import static com.zalnero.form.TestServer.consultStatistics;
import static com.zalnero.form.TestServer.selectInSpinner;
import static com.zalnero.form.TestServer.sendBuffer;
import static com.zalnero.form.TestServer.statisticsResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnero.form.Classes.EstadisticaCobros;
import com.zalnero.form.Classes.Payment;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.Collections.CollectionSelector;
import com.zalnero.form.Collections.RealizarAbono;
import com.zalnero.form.R;
import com.zalnero.form.TestServer;
import com.zalnero.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

/** Open documents of a client (online and from the offline tables) and payments on them. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

	@Before
	public void setUp() {
		TestServer.setUpRegisteredDevice();
		// Runs each AsyncTask on the calling thread, so the table is filled before the click
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Picks a client from the autocomplete's list, as a tap on the drop-down does. */
	static void client(CollectionSelector cs, String name) {
		// The ListView never appears on screen; it only gives the click listener a parent and a
		// position, as a tap on the drop-down would.
		AutoCompleteTextView text = (AutoCompleteTextView) cs.findViewById(R.id.clientesautocomplete);
		ListView list = new ListView(cs);
		list.setAdapter(text.getAdapter());
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(list.getItemAtPosition(i))) {
				text.setText(name);
				// The position is also passed as the id. A name missing from the adapter falls
				// through to the AssertionError below.
				text.getOnItemClickListener().onItemClick(list, null, i, i);
				return;
			}
		}
		throw new AssertionError(name + " no esta en la lista");
	}

	/** The document rows under the header, as "document due balance". */
	static String rows(CollectionSelector cs) {
		TableLayout table = (TableLayout) cs.findViewById(R.id.tablacobros);
		StringBuilder s = new StringBuilder();
		// Row 0 is the header and is skipped. Only the first three cells are read, because cell 3
		// is the pay button.
		for (int r = 1; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 0; c < 3; c++)
				s.append(((TextView) row.getChildAt(c)).getText()).append(c < 2 ? " " : "\n");
		}
		return s.toString();
	}

	/**
	 * zone and route are spinner positions, not codes; the client must appear in the list left by
	 * that zone and route.
	 */
	static CollectionSelector consult(int zone, int route, String name) {
		CollectionSelector cs = Robolectric.setupActivity(CollectionSelector.class);
		selectInSpinner(cs, R.id.listazonasdd, zone);
		selectInSpinner(cs, R.id.listarutasdd, route);
		client(cs, name);
		cs.findViewById(R.id.consultarbutton).performClick();
		return cs;
	}

	@Test
	public void offlineSyncThenASecondZoneClientsDocumentsWithoutServer() throws Exception {
		TestServer.syncOffline();
		TestServer.online(false);
		CollectionSelector cs = consult(1, 1, "Libreria Alba");
		// The server is off, so these rows come from the tables the sync filled; zone 1 and route
		// 1 are the second entries of each list.
		assertEquals("FAC-1008 2030-12-31 $ 410.0\n", rows(cs));
	}

	@Test
	public void aPaymentLowersTheBalanceAndIsCounted() {
		CollectionSelector cs = consult(0, 0, "Abarrotes Luna");
		assertEquals("FAC-1001 2030-12-31 $ 1500.0\nFAC-1002 2030-06-30 $ 250.5\n", rows(cs));

		// Child 2 is the second document, FAC-1002, because child 0 is the header.
		TableRow row = (TableRow) ((TableLayout) cs.findViewById(R.id.tablacobros)).getChildAt(2);
		row.getChildAt(3).performClick();
		RealizarAbono pay = Robolectric.buildActivity(RealizarAbono.class, shadowOf(cs).getNextStartedActivity())
				.setup().get();
		assertEquals("FAC-1002", ((TextView) pay.findViewById(R.id.csdocumentotext)).getText().toString());
		assertEquals("Abarrotes Luna", ((TextView) pay.findViewById(R.id.csclientetext)).getText().toString());
		assertEquals("2030-06-30", ((TextView) pay.findViewById(R.id.csfechavtext)).getText().toString());
		((EditText) pay.findViewById(R.id.csabonotext)).setText("50.5");
		// The pending amount updates as the amount is typed: 250.5 − 50.5 = 200.0.
		assertEquals("200.0", ((TextView) pay.findViewById(R.id.cspendientetext)).getText().toString());
		((EditText) pay.findViewById(R.id.csobservacionestext)).setText("pago parcial de Pérez & Hijos");
		pay.findViewById(R.id.cspagochequechk).performClick();
		pay.findViewById(R.id.csguardarbtn).performClick();
		assertTrue(pay.isFinishing());
		List<String[]> payments = TestServer.served("cobro");
		// Field 5 of the last payment the server received is the note; any broken-bar character in
		// it is read as a space before comparing.
		assertEquals("pago parcial de Pérez & Hijos", payments.get(payments.size() - 1)[5].replace('\u00a6', ' '));

		cs = consult(0, 0, "Abarrotes Luna");
		// The queried balance of FAC-1002 drops from 250.5 to 200.0, and FAC-1001 is untouched.
		assertEquals("FAC-1001 2030-12-31 $ 1500.0\nFAC-1002 2030-06-30 $ 200.0\n", rows(cs));

		String shown = statisticsResult(consultStatistics(Robolectric.setupActivity(EstadisticaCobros.class)));
		assertTrue(shown, shown.endsWith("Cantidad: 1\nMonto: 50.5"));
	}

	/**
	 * Opens the payment screen straight from an intent, for client 101 with a balance of 100.0.
	 * The given id goes into IdDocumento, and the number is always FAC-X.
	 */
	static RealizarAbono payment(String document) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealizarAbono.class)
				.putExtra("IDCliente", 101).putExtra("NumDocumento", "FAC-X").putExtra("IdDocumento", document)
				.putExtra("Vence", "2030-12-31").putExtra("Saldo", "100.0").putExtra("NombreCliente", "Abarrotes Luna");
		return Robolectric.buildActivity(RealizarAbono.class, intent).setup().get();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void paymentRules() throws Exception {
		// An amount above the balance is taken back; none at all is refused.
		RealizarAbono pay = payment("9001");
		EditText amount = (EditText) pay.findViewById(R.id.csabonotext);
		amount.setText("150");
		// 150 exceeds the balance of 100.0, so the field is reset to "0" and the pending amount
		// stays at 100.0.
		assertEquals("0", amount.getText().toString());
		assertEquals("100.0", ((TextView) pay.findViewById(R.id.cspendientetext)).getText().toString());
		// An amount begun with its decimal point changes nothing yet.
		amount.setText(".");
		assertEquals("100.0", ((TextView) pay.findViewById(R.id.cspendientetext)).getText().toString());
		pay.findViewById(R.id.csguardarbtn).performClick();
		assertEquals("Debe ingresar el monto del abono", ShadowToast.getTextOfLatestToast());
		// After the refusal the save button is still enabled, so the amount can be entered and
		// saved again.
		assertTrue(pay.findViewById(R.id.csguardarbtn).isEnabled());
		assertFalse(pay.isFinishing());

		// An "Error" reply keeps the payment in CobrosData for the buffer sender.
		pay = payment("9999");
		((EditText) pay.findViewById(R.id.csabonotext)).setText("20");
		pay.findViewById(R.id.csguardarbtn).performClick();
		assertFalse(pay.isFinishing());
		// getCobros returns a raw List, so its item is cast to Payment.
		List stored = new SfmaDatabaseHelper(pay).getCobros();
		assertEquals(1, stored.size());
		Payment kept = (Payment) stored.get(0);
		assertEquals(9999, kept.getCuentaCobrarId());
		assertEquals(20.0, kept.getAbono(), 0);
		// Once the server holds that document, the buffer sender delivers the payment and drops the row.
		Method table = StandInServer.class.getDeclaredMethod("table", String.class);
		table.setAccessible(true);
		((List<String[]>) table.invoke(null, "documento")).add(new String[] {"9999", "FAC-X", "101", "100.0", "2030-12-31"});
		SfmaDatabaseHelper db = new SfmaDatabaseHelper(pay);
		// Waits until the buffer sender has emptied the local payment table.
		sendBuffer(() -> db.getCobros().isEmpty());
		// The stored payment of 20 is applied to the balance of 100.0, leaving 80.0.
		assertTrue(rows(consult(0, 0, "Abarrotes Luna")).endsWith("FAC-X 2030-12-31 $ 80.0\n"));

		// No client picked: no consult.
		CollectionSelector cs = Robolectric.setupActivity(CollectionSelector.class);
		cs.findViewById(R.id.consultarbutton).performClick();
		assertEquals("Debe seleccionar un cliente", ShadowToast.getTextOfLatestToast());
		// No rows are added, not even the header, when the consult is refused.
		assertEquals(0, ((TableLayout) cs.findViewById(R.id.tablacobros)).getChildCount());
	}
}
