/*
 * Robolectric tests of the sales flow on a registered device. They cover picking a client in
 * SalesSelector, or in ClientProperties when invoice types are on, and building an order in
 * CreateSales with running totals. Other tests send the order to TestServer or store it offline
 * for the buffer sender, and refuse orders over the credit limit or too far from the client. The
 * orders-placed and products-sold statistics screens are also checked. setUp fixes the device
 * location through the LocationManager shadow and lets CreateSales bind a GPSGoogleService created
 * here, which tearDown destroys. Helpers write preferences, drive auto-complete fields and flatten
 * tables into strings, so a whole screen is compared in one assert.
 */
package com.zalnero.form.sales;

import static com.zalnero.form.TestServer.alertMessage;
import static com.zalnero.form.TestServer.selectInSpinner;
import static com.zalnero.form.TestServer.sendBuffer;
import static com.zalnero.form.TestServer.startNextActivity;
import static com.zalnero.form.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnero.form.Classes.EstadisticaPedido;
import com.zalnero.form.Classes.OrderRecord;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.GPSGoogleService;
import com.zalnero.form.R;
import com.zalnero.form.Sales.ClientProperties;
import com.zalnero.form.Sales.CreateSales;
import com.zalnero.form.Sales.EstProductVendidos;
import com.zalnero.form.Sales.MenuEstadisticasSales;
import com.zalnero.form.Sales.OrdersPlaced;
import com.zalnero.form.Sales.ProductosVendidos;
import com.zalnero.form.Sales.SalesSelector;
import com.zalnero.form.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Sales orders: client choice, the order screen, sending, and the orders/products statistics. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {

	/**
	 * The host date in ISO form, the same form the list screens show for an order's date.
	 */
	static final String TODAY = LocalDate.now().toString();
	Application app;
	/**
	 * Kept so tearDown can destroy the service created in setUp.
	 */
	ServiceController<GPSGoogleService> location;

	@Before
	public void setUp() {
		TestServer.setUpRegisteredDevice();
		app = RuntimeEnvironment.getApplication();
		// The device stands at Farmacia Sol.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(12.1401);
		here.setLongitude(-86.2480);
		here.setAccuracy(10);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		// Play services present: CreateSales binds the running GPSGoogleService.
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);
		location = Robolectric.buildService(GPSGoogleService.class).create();
		// Binding to GPSGoogleService hands back this service's binder, so CreateSales reads the
		// same instance whose latitude the far-order test waits on.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GPSGoogleService.class),
				location.get().onBind(null));
	}

	@After
	public void tearDown() {
		location.destroy();
	}

	/**
	 * Arguments alternate key and value, so an odd count reads past the end and throws. commit
	 * writes synchronously, so the next screen built sees the values.
	 */
	void prefs(String... pairs) {
		android.content.SharedPreferences.Editor e = app.getSharedPreferences("PrefsFile", 0).edit();
		for (int i = 0; i < pairs.length; i += 2)
			e.putString(pairs[i], pairs[i + 1]);
		e.commit();
	}

	/** Types the text, waits for the drop-down's filter and taps the entry shown first. */
	static void choose(Activity a, int field, String text) {
		AutoCompleteTextView view = (AutoCompleteTextView) a.findViewById(field);
		view.setText(text);
		// Waits until filtering has finished and the first entry is exactly the typed text, so
		// position 0 is the intended item.
		waitFor(() -> view.getAdapter().getCount() > 0 && text.equals(view.getAdapter().getItem(0)));
		// A throwaway ListView carries the field's adapter, so the listener reads item 0 just as a
		// tap on the drop-down would.
		ListView list = new ListView(a);
		list.setAdapter(view.getAdapter());
		view.getOnItemClickListener().onItemClick(list, null, 0, 0);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows after the header, their first cells trimmed and joined by blanks, blanks left out. */
	static String rows(TableLayout table, int cells) {
		// For example, the header row is skipped, and a row of "Agua 1L - BEB-01", "2", "0.0", an
		// empty promotion and three amounts becomes "Agua 1L - BEB-01 2 0.0 $ 21.0 $ 2.52 $
		// 23.52|". Cells past the count, such as the delete button, are ignored.
		StringBuilder s = new StringBuilder();
		for (int r = 1; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			StringBuilder line = new StringBuilder();
			for (int c = 0; c < cells && c < row.getChildCount(); c++) {
				String cell = ((TextView) row.getChildAt(c)).getText().toString().trim();
				if (!cell.isEmpty())
					line.append(line.length() > 0 ? " " : "").append(cell);
			}
			// Rows whose cells are all blank add nothing, not even a separator.
			if (line.length() > 0)
				s.append(line).append('|');
		}
		return s.toString();
	}

	/** CreateSales with the extras SalesSelector/ClientProperties pass for Abarrotes Luna. */
	CreateSales sales(String invoice, String multxImp, String limit, String geo, String lat, String lon) {
		Intent intent = new Intent(app, CreateSales.class).putExtra("IDCliente", "101")
				.putExtra("NombreCliente", "Abarrotes Luna").putExtra("TipoCredito", "1")
				.putExtra("TipoFactura", invoice).putExtra("MultxImp", multxImp).putExtra("Latitud", lat)
				.putExtra("Longitud", lon).putExtra("FlagGeoPedido", geo).putExtra("LimiteCredito", limit);
		CreateSales sales = Robolectric.buildActivity(CreateSales.class, intent).setup().get();
		// Runs the work that setup posted, so categories and products are loaded before the test
		// adds lines.
		ShadowLooper.idleMainLooper();
		return sales;
	}

	CreateSales sales(String limit) {
		// Invoice type 1 with MultxImp 1 means tax applies, and the geo check is off.
		return sales("1", "1", limit, "false", "12.1364", "-86.2514");
	}

	/**
	 * The category is chosen by spinner position, then the product by exact text, then the
	 * quantity, and finally the add button is pressed.
	 */
	static void add(CreateSales s, int category, String product, String quantity) {
		selectInSpinner(s, R.id.listacategoriadd, category);
		choose(s, R.id.productosautocomplete, product);
		((EditText) s.findViewById(R.id.cantidadtext)).setText(quantity);
		s.findViewById(R.id.agregarproductobtn).performClick();
	}

	static void remove(CreateSales s, int row) {
		// Row 0 is the header, so row 1 is the first product line; cell 7 is its delete button.
		TableRow line = (TableRow) ((TableLayout) s.findViewById(R.id.listapedidoproductos)).getChildAt(row);
		line.getChildAt(7).performClick();
	}

	static String totals(CreateSales s) {
		// Base, tax and total, in that order, separated by " | ".
		return text(s, R.id.montobasetxt) + " | " + text(s, R.id.porcentimpuesto) + " | " + text(s, R.id.montototaltxt);
	}

	/** The date pickers on from and to. */
	static void dates(Activity a, LocalDate from, LocalDate to) {
		((DatePicker) a.findViewById(R.id.datepickerdesde)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
		((DatePicker) a.findViewById(R.id.datepickerhasta)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
	}

	/** Both date pickers on today (the device clock here starts in 1970). */
	static void today(Activity a) {
		dates(a, LocalDate.now(), LocalDate.now());
	}

	@Test
	public void clientIsPickedByZoneRouteAndName() {
		SalesSelector selector = Robolectric.buildActivity(SalesSelector.class).setup().get();
		// With no client chosen, accept only shows a toast and starts nothing.
		selector.findViewById(R.id.aceptarbutton).performClick();
		assertEquals("Debe seleccionar un cliente", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(selector).getNextStartedActivity());

		// Zone 1 and route 1 narrow the clients to those offered for that route, among them
		// Libreria Alba.
		selectInSpinner(selector, R.id.listazonasdd, 1);
		selectInSpinner(selector, R.id.listarutasdd, 1);
		choose(selector, R.id.clientesautocomplete, "Libreria Alba");
		selector.findViewById(R.id.aceptarbutton).performClick();
		Intent order = shadowOf(selector).getNextStartedActivity();
		assertEquals(CreateSales.class.getName(), order.getComponent().getClassName());
		// The client's id, name, coordinates, geo flag and credit limit all travel as string
		// extras.
		assertEquals("203 Libreria Alba 12.0700 -86.2900 false 2500.0", order.getStringExtra("IDCliente") + " "
				+ order.getStringExtra("NombreCliente") + " " + order.getStringExtra("Latitud") + " "
				+ order.getStringExtra("Longitud") + " " + order.getStringExtra("FlagGeoPedido") + " "
				+ order.getStringExtra("LimiteCredito"));

		// With invoice types on, ClientProperties comes first and hands the chosen types on.
		prefs("TipoFactura", "1", "TipoCredito", "1");
		// The client chosen earlier is still selected, so only the preferences differ from the
		// first press.
		selector.findViewById(R.id.aceptarbutton).performClick();
		ClientProperties properties = startNextActivity(selector, ClientProperties.class);
		// Lets ClientProperties load its invoice and credit types before accept is pressed.
		ShadowLooper.idleMainLooper();
		properties.findViewById(R.id.aceptarbutton).performClick();
		order = shadowOf(properties).getNextStartedActivity();
		assertEquals(CreateSales.class.getName(), order.getComponent().getClassName());
		assertEquals("203 1 1 1 2500.0", order.getStringExtra("IDCliente") + " " + order.getStringExtra("TipoFactura")
				+ " " + order.getStringExtra("MultxImp") + " " + order.getStringExtra("TipoCredito") + " "
				+ order.getStringExtra("LimiteCredito"));
	}

	@Test
	public void typedClientNameGivesThatClientsData() {
		// Typing leaves only Farmacia Sol in the drop-down, at position 0 where Abarrotes Luna was.
		SalesSelector selector = Robolectric.buildActivity(SalesSelector.class).setup().get();
		// Lets the client list load before typing, so filtering can change what sits at position
		// 0.
		ShadowLooper.idleMainLooper();
		choose(selector, R.id.clientesautocomplete, "Farmacia Sol");
		selector.findViewById(R.id.aceptarbutton).performClick();
		Intent order = shadowOf(selector).getNextStartedActivity();
		assertEquals("102 12.1401 true 3000.0", order.getStringExtra("IDCliente") + " "
				+ order.getStringExtra("Latitud") + " " + order.getStringExtra("FlagGeoPedido") + " "
				+ order.getStringExtra("LimiteCredito"));
	}

	/** The list screen once loaded: its progress dialog shows while the load runs, then closes. */
	static <T extends Activity> T loaded(T screen) {
		// The progress dialog must already be showing as the screen opens, and the helper then
		// waits until it is closed.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return screen;
	}

	static TableLayout ordersPlacedToday() {
		// Opens a fresh range screen with both dates on today, runs the query and returns the
		// loaded orders table.
		EstadisticaPedido range = Robolectric.buildActivity(EstadisticaPedido.class).setup().get();
		today(range);
		range.findViewById(R.id.resultconsultar).performClick();
		return (TableLayout) loaded(startNextActivity(range, OrdersPlaced.class)).findViewById(R.id.tablelistadopedidos);
	}

	@Test
	public void orderOfTwoProductsIsSentAndListed() {
		prefs("TipoFactura", "1", "impuesto", "12");
		CreateSales s = sales("5000.0");
		add(s, 0, "Agua 1L - BEB-01", "2");
		// 2 waters at 10.5 give 21.0, 12 % of that is 2.52, and the total is 23.52.
		assertEquals("$ 21.0 | $ 2.52 | $ 23.52", totals(s));
		add(s, 0, "Jugo Naranja - BEB-02", "1");
		// The juice adds 25.0, so the base is 46.0, the tax 5.52 and the total 51.52.
		assertEquals("$ 46.0 | $ 5.52 | $ 51.52", totals(s));
		// Row 1 is the water added first, so only the juice's 25.0 and 3.0 remain.
		remove(s, 1);
		assertEquals("25.0 | $ 3.0 | $ 28.0", totals(s));
		add(s, 0, "Agua 1L - BEB-01", "2");
		assertEquals("$ 46.0 | $ 5.52 | $ 51.52", totals(s));
		// The water added again goes after the juice, at the end of the table.
		assertEquals("Jugo Naranja - BEB-02 1 0.0 $ 25.0 $ 3.0 $ 28.0|Agua 1L - BEB-01 2 0.0 $ 21.0 $ 2.52 $ 23.52|",
				rows((TableLayout) s.findViewById(R.id.listapedidoproductos), 7));
		s.findViewById(R.id.enviarbtn).performClick();
		String sent = alertMessage();
		// The message carries two spaces before "#" and the order number after it, which is taken
		// as the id.
		assertTrue(sent, sent.matches("Pedido Enviado  #\\d+"));
		String id = sent.substring(sent.indexOf('#') + 1);

		// Orders placed today, and the order's detail lines from its row's button.
		TableLayout list = ordersPlacedToday();
		// The order row holds id, date, "C" plus the client id, name, status, base, tax and total,
		// followed by a total line over all orders.
		assertEquals(id + " " + TODAY + " C101 Abarrotes Luna Pendiente 46.0 5.52 51.52|Total: 46.0|",
				rows(list, 8));
		((TableRow) list.getChildAt(1)).getChildAt(8).performClick();
		// The dialog opened by the row's cell 8 button holds the order's detail lines.
		Dialog detail = ShadowDialog.getLatestDialog();
		assertTrue(detail.isShowing());
		// replaceAll drops the leading number of each detail row, so the compare covers code,
		// name, quantity, unit price, base, tax and total.
		assertEquals("BEB-02 Jugo Naranja 1.0 25.0 25.0 3.0 28.0|BEB-01 Agua 1L 2.0 10.5 21.0 2.52 23.52|",
				rows((TableLayout) detail.findViewById(R.id.tabladetallepedido), 8).replaceAll("(^|\\|)\\d+ ", "$1"));

		// Products sold today, from the statistics menu.
		MenuEstadisticasSales menu = Robolectric.buildActivity(MenuEstadisticasSales.class).setup().get();
		menu.findViewById(R.id.ProductosVendidosBtn).performClick();
		EstProductVendidos pick = startNextActivity(menu, EstProductVendidos.class);
		today(pick);
		pick.findViewById(R.id.resultconsultar).performClick();
		ProductosVendidos sold = loaded(startNextActivity(pick, ProductosVendidos.class));
		// Each product sold shows code, name, date and quantity, in the same order as the order
		// lines.
		assertEquals("BEB-02 Jugo Naranja " + TODAY + " 1.0|BEB-01 Agua 1L " + TODAY + " 2.0|",
				rows((TableLayout) sold.findViewById(R.id.tablelistadopedidos), 4));
	}

	@Test
	public void aRangeWithNoOrdersGivesEmptyListsAndClosesTheDialog() {
		// 2020 has no orders.
		LocalDate from = LocalDate.of(2020, 1, 1), to = LocalDate.of(2020, 12, 31);
		EstadisticaPedido range = Robolectric.buildActivity(EstadisticaPedido.class).setup().get();
		dates(range, from, to);
		range.findViewById(R.id.resultconsultar).performClick();
		OrdersPlaced orders = loaded(startNextActivity(range, OrdersPlaced.class));
		// With no orders, only the total line remains, at 0.0.
		assertEquals("Total: 0.0|", rows((TableLayout) orders.findViewById(R.id.tablelistadopedidos), 8));

		EstProductVendidos pick = Robolectric.buildActivity(EstProductVendidos.class).setup().get();
		dates(pick, from, to);
		pick.findViewById(R.id.resultconsultar).performClick();
		ProductosVendidos sold = loaded(startNextActivity(pick, ProductosVendidos.class));
		// The products table has no rows at all beyond its header.
		assertEquals("", rows((TableLayout) sold.findViewById(R.id.tablelistadopedidos), 4));
	}

	@Test
	public void withTheServerDownBothListsShowTheConnectionAlertAndCloseTheirDialog() {
		TestServer.online(false);
		// Each pair is the range screen and the list screen it opens.
		Class[][] screens = { { EstadisticaPedido.class, OrdersPlaced.class },
				{ EstProductVendidos.class, ProductosVendidos.class } };
		for (Class[] pair : screens) {
			Activity pick = (Activity) Robolectric.buildActivity(pair[0]).setup().get();
			today(pick);
			pick.findViewById(R.id.resultconsultar).performClick();
			Activity list = startNextActivity(pick, pair[1]);
			// Pressing the alert's negative button, then idling, lets the list screen finish.
			TestServer.alertShown("Favor, Verifique su conexi\u00f3n a internet").getButton(AlertDialog.BUTTON_NEGATIVE)
					.performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(list.isFinishing());
		}
		// No dialog is left showing, progress dialogs included.
		for (Dialog shown : ShadowDialog.getShownDialogs())
			assertFalse(shown.isShowing());
	}

	@Test
	public void orderIsStoredWhenTheServerIsDownAndSentByTheBuffer() throws Exception {
		CreateSales s = sales("5000.0");
		add(s, 1, "Arroz 1kg - ABA-01", "3");
		TestServer.online(false);
		s.findViewById(R.id.enviarbtn).performClick();
		assertTrue(alertMessage(), alertMessage().startsWith("No posee conexion a internet, el pedido fue almacenado"));
		// Reads the orders stored on the device, which hold this order because the send failed.
		List stored = new SfmaDatabaseHelper(s).getPedidos();
		assertEquals(1, stored.size());
		OrderRecord order = (OrderRecord) stored.get(0);
		assertEquals(101, order.getClientId());
		// The stored detail joins fields with "||" and ends the line with "@@"; it keeps quantity
		// 3.0 and amount 98.25 (3 x 32.75), with no tax.
		assertEquals("503||3.0||98.25||0.0||||0.0||98.25@@", order.getOrderDetail());

		// Back online, the buffer sender delivers it and deletes the row.
		TestServer.online(true);
		// Runs the buffer sender until the local store is empty, meaning the order was delivered
		// and its row deleted.
		sendBuffer(() -> new SfmaDatabaseHelper(s).getPedidos().isEmpty());
		// The delivered order then appears in today's list like any sent order; the message
		// argument queries the list a second time.
		assertTrue(rows(ordersPlacedToday(), 8), rows(ordersPlacedToday(), 8)
				.matches("\\d+ " + TODAY + " C101 Abarrotes Luna Pendiente 98.25 0.0 98.25\\|Total: 98.25\\|"));
	}

	@Test
	public void orderOverTheCreditLimitIsRefused() {
		// Invoice type 0 with MultxImp 0 carries no tax, so water 21.0 plus juice 25.0 gives 46.0,
		// over the 25.0 limit.
		prefs("FlagLimiteCredito", "1");
		CreateSales s = sales("0", "0", "25.0", "false", "12.1364", "-86.2514");
		add(s, 0, "Agua 1L - BEB-01", "2");
		add(s, 0, "Jugo Naranja - BEB-02", "1");
		s.findViewById(R.id.enviarbtn).performClick();
		assertEquals("No puede realizar el pedido ya que supera el limite de credito del cliente ", alertMessage());
		// Send stays disabled while the refusal alert is open, and the alert's positive button
		// enables it again.
		assertFalse(s.findViewById(R.id.enviarbtn).isEnabled());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(s.findViewById(R.id.enviarbtn).isEnabled());

		// A total equal to the limit passes.
		remove(s, 1);
		s.findViewById(R.id.enviarbtn).performClick();
		assertTrue(alertMessage(), alertMessage().startsWith("Pedido Enviado"));
	}

	@Test
	public void lineAmountsDiscountAndTax() {
		// Tax at 12, with the two product preferences set to 1.
		prefs("TipoFactura", "1", "impuesto", "12", "ProductoDescuentoUbica", "1", "ProductoPromocionUbica", "1");
		CreateSales s = sales("5000.0");
		// Pressing add with no product chosen only shows a toast.
		s.findViewById(R.id.agregarproductobtn).performClick();
		assertEquals("Debe seleccionar un producto", ShadowToast.getTextOfLatestToast());
		selectInSpinner(s, R.id.listacategoriadd, 1);
		choose(s, R.id.productosautocomplete, "Arroz 1kg - ABA-01");
		// Choosing the product fills in its price.
		assertEquals("32.75", text(s, R.id.preciotext));
		s.findViewById(R.id.agregarproductobtn).performClick();
		// Without a quantity the line is refused as well.
		assertEquals("Debe ingresar la cantidad del producto", ShadowToast.getTextOfLatestToast());

		// 3 x 32.75 = 98.25, less 10 % = 88.43 (rounded), 12 % tax 10.61.
		((EditText) s.findViewById(R.id.descuentoTxt)).setText("10");
		((EditText) s.findViewById(R.id.promocionTxt)).setText("2 x 1 & regalo");
		((EditText) s.findViewById(R.id.cantidadtext)).setText("3");
		// 88.43 plus 10.61 gives a line total of 99.04; the promotion text appears in the row as
		// typed.
		s.findViewById(R.id.agregarproductobtn).performClick();
		assertEquals("Arroz 1kg - ABA-01 3 10.0 2 x 1 & regalo $ 88.43 $ 10.61 $ 99.04|",
				rows((TableLayout) s.findViewById(R.id.listapedidoproductos), 7));
		assertEquals("$ 88.43 | $ 10.61 | $ 99.04", totals(s));
		// Adding the line resets the discount field to 0.0.
		assertEquals("0.0", text(s, R.id.descuentoTxt));
		// The typed promotion and comment reach the server whole.
		((EditText) s.findViewById(R.id.comentarioTxt)).setText("entregar a Pérez & Hijos");
		s.findViewById(R.id.enviarbtn).performClick();
		assertTrue(alertMessage(), alertMessage().startsWith("Pedido Enviado"));
		List<String[]> orders = TestServer.served("pedido");
		// Index 6 of the newest order record on the server is the comment, with its accent and "&"
		// intact.
		assertEquals("entregar a Pérez & Hijos", orders.get(orders.size() - 1)[6]);

		// An invoice type with MultxImp 0 carries no tax.
		s = sales("1", "0", "5000.0", "false", "12.1364", "-86.2514");
		add(s, 1, "Frijol 1kg - ABA-02", "2");
		// 2 x 40.0 gives 80.0, and the tax shows as "$ 0.00".
		assertEquals("$ 80.0 | $ 0.00 | $ 80.0", totals(s));
	}

	@Test
	public void orderFarFromTheClientIsStopped() {
		// The client's GeoPedido on and pref "PedidoGeo" "1" (its default): 500 m or more away
		// closes the screen.
		waitFor(() -> location.get().getLastLatitude() != 0);

		// 0.0044 degrees of latitude is about 487 m: in range.
		CreateSales near = sales("0", "0", "3000.0", "true", "12.1445", "-86.2480");
		// Waits until the screen shows the device latitude, by which time the distance check has
		// run.
		waitFor(() -> text(near, R.id.pedidoslatitud).equals("12.1401"));
		// No alert appears for the near order.
		assertNull(alertMessage());
		// 0.0046 degrees, about 509 m: out of range.
		CreateSales far = sales("0", "0", "3000.0", "true", "12.1447", "-86.2480");
		waitFor(() -> text(far, R.id.pedidoslatitud).equals("12.1401"));
		assertEquals("No puede realizar el pedido ya que no se encuentra en la ubicaci\u00f3n del cliente seleccionado ",
				alertMessage());
		// Confirming the alert closes only the far screen, while the near one stays open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(far.isFinishing());
		assertFalse(near.isFinishing());
	}
}
