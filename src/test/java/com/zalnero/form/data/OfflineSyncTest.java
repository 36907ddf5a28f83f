/*
 * Robolectric tests that take a text snapshot of everything the ServerApi load methods return,
 * walking zones to routes to clients to receivables, then categories to products, then credit and
 * invoice types. The snapshot taken online before a sync is compared with the one read offline
 * after it. setUp resolves the server and device id and makes AsyncTasks run in place, so each
 * sync step finishes before the next line. The tests also change the rows that TestServer serves,
 * to cover empty answers and unreadable records.
 */
package com.zalnero.form.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.zalnero.form.Classes.ClientItem;
import com.zalnero.form.Classes.ConfigRecord;
import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.TestServer;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The offline sync (SincronizarDataGeneral and its chain of screens) fills the local tables, and
 * ServerApi's load methods read them back in offline work mode.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {
	/**
	 * Shared between setUp, syncOffline and snapshot, and rebuilt for each test.
	 */
	Application app;
	SfmaDatabaseHelper db;

	@Before
	public void setUp() {
		TestServer.setUpRegisteredDevice();
		app = RuntimeEnvironment.getApplication();
		// The load methods use serverHost and the device id when online, so both are set before
		// any load call.
		ServerApi.serverHost = ServerApi.getStoredServerUrl(app);
		ServerApi.fetchDeviceId(app);
		db = new SfmaDatabaseHelper(app);
		// The sync steps run their AsyncTasks in place.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Offline work chosen, saved and synced to the end of the chain. */
	void syncOffline() throws Exception {
		TestServer.syncOffline();
		assertEquals("0", ServerApi.getWorkPhoneData(app));
	}

	/**
	 * Writes one line per entry as tag, code, "=", name; this relies on codeAt and nameAt
	 * accepting every index below getNames().length.
	 */
	static void add(StringBuilder s, String tag, LookupTable t) {
		for (int i = 0; i < t.getNames().length; i++)
			s.append(tag).append(t.codeAt(i)).append('=').append(t.nameAt(i)).append('\n');
	}

	/** Everything the sales and collection screens load, in one text. */
	String snapshot() {
		StringBuilder s = new StringBuilder();
		// Keeps the id of the last client visited. Products are loaded for that client, or for ""
		// when there are no clients.
		String client = "";
		LookupTable zones = ServerApi.loadZones(db);
		add(s, "zona ", zones);
		for (int z = 0; z < zones.getNames().length; z++) {
			LookupTable routes = ServerApi.loadRoutes(db, zones.codeAt(z));
			add(s, " ruta ", routes);
			for (int r = 0; r < routes.getNames().length; r++) {
				for (Object o : ServerApi.loadClients(db, zones.codeAt(z), routes.codeAt(r))) {
					ConfigRecord c = (ConfigRecord) o;
					client = String.valueOf(c.getClientId());
					s.append("  cliente ").append(client).append('=').append(c.getName()).append('\n');
					add(s, "   cuenta ", ServerApi.loadCollections(db, c.getClientId()));
				}
			}
		}
		LookupTable categories = ServerApi.loadCategories(db);
		add(s, "categoria ", categories);
		for (int i = 0; i < categories.getNames().length; i++) {
			// Name and code may come in either order (the sale label shows both); the price is field 1.
			LookupTable products = ServerApi.loadProducts(db, categories.codeAt(i), client);
			for (int j = 0; j < products.getNames().length; j++) {
				// Each product name must split into at least three fields. Float.valueOf makes
				// "12" and "12.0" print the same, so the online and offline snapshots can match on
				// price.
				String[] f = ServerApi.splitString(products.nameAt(j), "||");
				s.append(" producto ").append(products.codeAt(j)).append('=').append(Float.valueOf(f[1]))
						.append(new TreeSet<String>(Arrays.asList(f[0], f[2]))).append('\n');
			}
		}
		add(s, "credito ", ServerApi.loadCreditTypes(db));
		for (Object o : ServerApi.loadInvoiceTypes(db)) {
			ClientItem item = (ClientItem) o;
			s.append("factura ").append(item.itemId).append('=').append(item.itemName).append('/').append(item.itemQuantity).append('\n');
		}
		return s.toString();
	}

	@Test
	public void offlineSyncFillsTheTablesThatServerApiReadsOffline() throws Exception {
		// "1" is online work, so this snapshot comes from the server.
		ServerApi.workMode = "1";
		String online = snapshot();
		// A check that the online snapshot was not empty: the server gave two zones.
		assertEquals(2, ServerApi.loadZones(db).getNames().length);

		syncOffline();
		// Takes the mode the sync saved, "0", so the snapshot below is read from the local tables.
		ServerApi.workMode = ServerApi.getWorkPhoneData(app);
		TestServer.online(false);
		// The server is off, so a match shows that every value came from the synced tables.
		assertEquals(online, snapshot());
	}

	@Test
	public void offlineDataRulesHold() throws Exception {
		syncOffline();
		ServerApi.workMode = "0";
		String synced = snapshot();

		// Offline receivables come as document||balance||due, the order the payment screen reads.
		LookupTable zones = ServerApi.loadZones(db);
		LookupTable routes = ServerApi.loadRoutes(db, zones.codeAt(0));
		ConfigRecord client = (ConfigRecord) ServerApi.loadClients(db, zones.codeAt(0), routes.codeAt(0)).get(0);
		String[] document = ServerApi.splitString(ServerApi.loadCollections(db, client.getClientId()).nameAt(0), "||");
		// Throws NumberFormatException, failing the test, if field 1 is not the balance.
		Double.parseDouble(document[1]);

		// A sync without a server still runs to its end and keeps the tables it cannot refresh.
		TestServer.online(false);
		syncOffline();
		// The failed sync left the tables as the first sync filled them.
		assertEquals(synced, snapshot());

		// Online work without a server gives the "no connection" entry, id -1.
		ServerApi.workMode = "1";
		// codeAt(0) is the first entry; with no server in online mode it is the -1 entry.
		assertEquals(-1, ServerApi.loadZones(db).codeAt(0));
	}

	/**
	 * No open receivables (an empty answer) still ends on "Sincronizacion Finalizada"; a record the
	 * app cannot read once its table is cleared, such as a price written "10,5", stops the chain short of it.
	 */
	@Test
	public void unreadableRecordStopsTheSync() throws Exception {
		// Field 3 of a served document is its balance. Setting every balance to 0 leaves no open
		// receivables, and the sync must still finish.
		for (String[] document : TestServer.served("documento"))
			document[3] = "0";
		syncOffline();
		// Field 3 of the first served product gets a comma decimal. TestServer.syncOffline must
		// then end in an AssertionError, because the chain stops short of its end.
		TestServer.served("producto").get(0)[3] = "10,5";
		assertThrows(AssertionError.class, TestServer::syncOffline);
	}
}
