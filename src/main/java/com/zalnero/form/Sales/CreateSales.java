/*
 * Activity for entering one client's order. `onCreate` reads the client, credit, invoice, tax
 * flag, stored position and credit limit from the Intent extras. It applies the price, discount,
 * promotion and tax settings from `ServerApi`, fills the category spinner, and wires listeners
 * that share this activity's package-private cart fields. It binds `GPSGoogleService` when Google
 * Play services is available, and `GPSReportingService` otherwise. `onGoogleLocation` and
 * `onReportingLocation` copy the last fix from whichever service is set, then refresh the time,
 * coordinates and distance check. `sendSale` sends the order over HTTP, shows a dialog for the
 * outcome, and stores the order in the local database unless the reply starts with "ok".
 */
package com.zalnero.form.Sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.Classes.OrderRecord;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.GPSGoogleService;
import com.zalnero.form.GPS.GPSReportingService;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.Date;
import java.util.Timer;
import java.util.Vector;

public class CreateSales extends Activity {
	// variables usadas en tracking
	GPSReportingService reportingService;
	/**
	 * Both service fields stay null until set; the location methods check for null before reading
	 * them.
	 */
	GPSGoogleService googleService;
	/**
	 * The last fix copied from the bound service and shown by `refreshPosition`.
	 */
	private double latitude;
	private double longitude;
	LocationManager locationManager;

	// variables usadas en el layout
	private Date saleDate;
	String clientId = "";
	private String clientName = "";
	int categoryId = -1;
	LookupTable categories;
	LookupTable products;
	String productLabel = "";
	int ProductId = -1;
	String quantityText = "";

	private String creditType;
	private double productPrice = -1;
	private double productTax = -1;

	EditText discountText;
	EditText promoText;
	EditText commentText;

	int selectedIndex = -1;
	/**
	 * Reset to 0 in `onCreate` when the product table is rebuilt with only its header row.
	 */
	int cartIndex = 0;
	double totalPrice = 0;
	private double discount = 0;
	private String comment = "";
	TextView taxDisplay;
	TextView removeTotal;

	Vector itemsList = new Vector();
	Vector productRows = new Vector();

	SfmaDatabaseHelper dbHelper = null;
	/**
	 * Set from the invoice setting in `onCreate`; "1" enables the tax calculation.
	 */
	String taxMode = "0";
	private String taxRate = "0";
	String multiplierFlag = "0";
	/**
	 * The tax as a fraction, so 12 percent is stored as 0.12. It is 0 when no tax applies.
	 */
	double taxValue = 0;
	double discountFraction = 0;

	private String latitudeText ="0";
	private String longitudeText ="0";
	private String geoFlagText = "0";
	private String creditLimitText = "-1";
	/**
	 * The parsed credit limit, or -1 when the limit text is missing or is not a number.
	 */
	double creditLimitValue = 0;
	double lineTotal =0;
	double cartTotal = 0;
	String categoryName = "";
	
	// Variable para usar google play services
	boolean usingGooglePlay = false;

	/**
	 * Built while the activity is constructed on the main thread, so work posted to it runs on the
	 * UI thread.
	 */
	Handler uiHandler = new Handler();
	String lastMessage = "";
	private String invoiceType;
	/**
	 * Both connections are created up front, so `onDestroy` can unbind whichever one was bound.
	 */
	private ServiceConnection reportingConnection = new ReportingServiceConnection(
			this);
	private ServiceConnection googleConnection = new GoogleServiceConnection(
			this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The device id, server host and work mode are loaded into `ServerApi` statics before the
		// settings reads below.
		ServerApi.fetchDeviceId(this);
		ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
		ServerApi.workMode = ServerApi.getWorkPhoneData(this);
		dbHelper = new SfmaDatabaseHelper(this);

		try {
			boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

			setContentView(R.layout.lycreatesales);

			if (customTitle) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.lytittle);
			}
			dbHelper = new SfmaDatabaseHelper(this);

			// is Google Play Services is available...
			int resultCode = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(this);

			// Only a `SUCCESS` result selects the Google service. A recoverable error shows the
			// Play services dialog with request code 1000.
			if (ConnectionResult.SUCCESS == resultCode) {
				usingGooglePlay = true;
			} else {
				if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
					// notify user
					GooglePlayServicesUtil.getErrorDialog(resultCode, this,
							1000).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"This device is not supported.", Toast.LENGTH_LONG)
							.show();
					// `finish()` does not stop the rest of `onCreate` from running.
					finish();
				}
				usingGooglePlay = false;
			}
			// `usingGooglePlay` decides both which service is bound here and which connection
			// `onDestroy` unbinds.
			if (usingGooglePlay) {
				bindService(new Intent(getApplicationContext(), GPSGoogleService.class),
						googleConnection, Context.BIND_AUTO_CREATE);
			} else {
				bindService(new Intent(getApplicationContext(),
						GPSReportingService.class), reportingConnection,
						Context.BIND_AUTO_CREATE);
			}
			// A one-shot `Timer` task that runs once after 1000 ms on the timer's own thread, not
			// the UI thread.
			new Timer().schedule(new SalesPollingTask(this), 1000L);
			this.locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
		} catch (Exception ex) {

		}

		ImageButton bback = (ImageButton) this.findViewById(R.id.buttonback);
		bback.setOnClickListener(new CloseSalesListener(this));

		try {
			Intent intent = getIntent();
			// A key missing from a present Bundle sets its field to null, because `getString`
			// returns null for it.
			this.clientId = intent.getExtras().getString("IDCliente");
			this.clientName = intent.getExtras().getString("NombreCliente");
			this.creditType = intent.getExtras().getString("TipoCredito");
			this.invoiceType = intent.getExtras().getString("TipoFactura");
			this.multiplierFlag = intent.getExtras().getString("MultxImp");
			this.latitudeText = intent.getExtras().getString("Latitud");
			this.longitudeText = intent.getExtras().getString("Longitud");
			this.geoFlagText = intent.getExtras().getString("FlagGeoPedido");
			this.creditLimitText = intent.getExtras().getString("LimiteCredito");

		} catch (Exception ex) {

		}
		// Asignar limite de credito
		try {
			// For example, "2500.50" parses to 2500.5. A null or non-numeric text throws, and the
			// catch sets -1.
			this.creditLimitValue = Double.valueOf(this.creditLimitText);
		} catch (Exception ex) {
			this.creditLimitValue = -1;
		}
		Spinner lstcategoria = (Spinner) this
				.findViewById(R.id.listacategoriadd);
		AutoCompleteTextView lstproductos = (AutoCompleteTextView) findViewById(R.id.productosautocomplete);
		EditText tcantidad = (EditText) this.findViewById(R.id.cantidadtext);
		EditText tprecio = (EditText) this.findViewById(R.id.preciotext);
		discountText = (EditText) this.findViewById(R.id.descuentoTxt);
		promoText = (EditText) this.findViewById(R.id.promocionTxt);
		commentText = (EditText) this.findViewById(R.id.comentarioTxt);

		Button bagregar = (Button) this.findViewById(R.id.agregarproductobtn);
		Button benviar = (Button) this.findViewById(R.id.enviarbtn);
		TableLayout tl = (TableLayout) this
				.findViewById(R.id.listapedidoproductos);

		TextView clientNameText = (TextView) this
				.findViewById(R.id.csclientetext);
		clientNameText.setText(this.clientName);

		TextView csTipoCredito = (TextView) this.findViewById(R.id.limitecreditoTxt);
		csTipoCredito.setText(this.creditLimitText);

		TextView csBase = (TextView) this.findViewById(R.id.montobasetxt);
		csBase.setText("0.00");
		TextView csTotal = (TextView) this.findViewById(R.id.montototaltxt);
		csTotal.setText("0.00");

		// Revisar si se puede editar o no el precio
		if (ServerApi.getEditPrice(this).equals("1")) {
			tprecio.setEnabled(true);
		} else {
			tprecio.setEnabled(false);
		}

		// se realiza este IF para verificar si el descuento del producto esta configurado para ser mostrado en pantalla
		LinearLayout contDescuento = (LinearLayout) this.findViewById(R.id.contenedorDescuento);
		
		// With the setting "0", the discount container is hidden and its child views are removed.
		if (ServerApi.getProductDiscount(this).equals("0")) {
			contDescuento.setVisibility(View.INVISIBLE);
			contDescuento.removeAllViewsInLayout();
		} else {
			contDescuento.setVisibility(View.VISIBLE);
		}
		// Se realiza este IF para verificar si la promocion del producto esta configurado para 
		// ser mostrado en pantalla
		LinearLayout contPromocion = (LinearLayout) this.findViewById(R.id.contenedorPromocion);
		
		// The promotion container follows the same rule as the discount container.
		if (ServerApi.getProductPromo(this).equals("0")) {
			contPromocion.setVisibility(View.INVISIBLE);
			contPromocion.removeAllViewsInLayout();
		} else {
			contPromocion.setVisibility(View.VISIBLE);
		}
		
		
		// Se debe verificar si se debe calcular o no el impuesto
		this.taxMode = ServerApi.getInvoiceType(this);
		taxDisplay = (TextView) this.findViewById(R.id.porcentimpuesto);

		// Tax applies only when the invoice setting is "1" and the client's MultxImp flag is "1".
		// A percent string of "12" gives a taxValue of 0.12.
		if (this.taxMode.equals("1")) {
			if (this.multiplierFlag.equals("1")) {
				this.taxRate = ServerApi.getTax(this);
				this.taxDisplay.setText("0");
				this.taxValue = Double.valueOf(this.taxRate) / 100.0;
			} else {
				this.taxDisplay.setText("0.00");
				this.taxValue = 0;
			}
		} else {
			// Without the invoice setting, `taxValue` keeps its initial 0.
			this.taxDisplay.setText("0.00");
		}

		// The spinner shows `categories.getNames()` in order, so a spinner position matches an
		// index into that table.
		this.categories = ServerApi.loadCategories(dbHelper);
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_dropdown_item_1line,
				this.categories.getNames());
		lstcategoria.setAdapter(adapter);
		// The category listener also gets the quantity, price and product fields, which it can
		// clear or refill.
		lstcategoria.setOnItemSelectedListener(new CategorySelectedListener(
				this, tcantidad, tprecio, lstproductos));

		// The product listener gets the price field so it can fill in the chosen product's price.
		lstproductos.setOnItemClickListener(new ProductClickListener(this,
				tprecio));

		// Rebuilds the table with the header as its first row. cartIndex starts at zero again.
		tl.removeAllViews();
		this.cartIndex = 0;
		// The header has eight cells: seven labels and a final blank one.
		TableRow trheaders = new TableRow(this);
		trheaders.setBackgroundColor(Color.BLUE);

		trheaders.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		TextView hlabel = new TextView(this);
		hlabel.setText("Producto");
		hlabel.setPadding(2, 0, 5, 0);
		hlabel.setTextColor(Color.WHITE);
		trheaders.addView(hlabel);

		TextView hcantidad = new TextView(this);
		hcantidad.setText("Cantidad");
		hcantidad.setPadding(2, 0, 5, 0);
		hcantidad.setTextColor(Color.WHITE);
		trheaders.addView(hcantidad);

		TextView hdescuento = new TextView(this);
		hdescuento.setText("Descuento");
		hdescuento.setPadding(2, 0, 5, 0);
		hdescuento.setTextColor(Color.WHITE);
		trheaders.addView(hdescuento);

		TextView hpromocion = new TextView(this);
		hpromocion.setText("Promocion");
		hpromocion.setPadding(2, 0, 5, 0);
		hpromocion.setTextColor(Color.WHITE);
		trheaders.addView(hpromocion);

		TextView hmonto = new TextView(this);
		hmonto.setText("Monto");
		hmonto.setPadding(2, 0, 5, 0);
		hmonto.setTextColor(Color.WHITE);
		trheaders.addView(hmonto);

		TextView himpuesto = new TextView(this);
		himpuesto.setText("Impuesto");
		himpuesto.setPadding(2, 0, 5, 0);
		himpuesto.setTextColor(Color.WHITE);
		trheaders.addView(himpuesto);

		TextView hTotal = new TextView(this);
		hTotal.setText("MontoTotal");
		hTotal.setPadding(2, 0, 5, 0);
		hTotal.setTextColor(Color.WHITE);
		trheaders.addView(hTotal);

		TextView hcomentario = new TextView(this);
		hcomentario.setText(" ");
		trheaders.addView(hcomentario);

		tl.addView(trheaders, new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// The add listener gets the input fields, the base and total labels, and the table it
		// appends rows to.
		bagregar.setOnClickListener(new AddItemClickListener(this, tcantidad,
				tprecio, csBase, csTotal, tl, lstproductos));

		// `SubmitOrderClickListener` gets this activity, from which it can reach `sendSale`.
		benviar.setOnClickListener(new SubmitOrderClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Releases the location service bound in onCreate.
		unbindService(usingGooglePlay ? googleConnection : reportingConnection);
		super.onDestroy();
	}

	/**
	 * Does nothing until `googleService` is set, so a call before the service connects is ignored.
	 */
	public final void onGoogleLocation() {
		if (this.googleService != null) {
			this.latitude = this.googleService.getLastLatitude();
			this.longitude = this.googleService.getLastLongitude();

			this.refreshPosition();
		}
	}

	/**
	 * The same as `onGoogleLocation`, reading from `reportingService`.
	 */
	public final void onReportingLocation() {
		if (this.reportingService != null) {
			this.latitude = this.reportingService.getLastLatitude();
			this.longitude = this.reportingService.getLastLongitude();

			this.refreshPosition();
		}
	}

	private void refreshPosition() {
		// The time shown is taken at each refresh, not when the order is sent.
		saleDate = new Date();

		TextView csFecha = (TextView) this.findViewById(R.id.pedidosfechahora);
		// The `hh` pattern gives a 12-hour hour with no AM/PM marker.
		csFecha.setText(DateFormat.format("dd/MM/yyy hh:mm", saleDate));
		
		TextView textLatitude = (TextView) this.findViewById(R.id.pedidoslatitud);
		textLatitude.setText(String.valueOf(latitude));
		TextView textLongitude = (TextView) this.findViewById(R.id.pedidoslongitud);
		textLongitude.setText(String.valueOf(longitude));
		Boolean isOutOfRange;
		
		// The distance check needs both the server setting "1" and the client's flag.
		String geoFlag = ServerApi.getPedidoGeo(this);
		Double storedLatitude = Double.valueOf(this.latitudeText );
		Double storedLongitude = Double.valueOf(this.longitudeText);
		// `Boolean.valueOf` returns true only for the text "true" in any case, so a flag of "1"
		// counts as false.
		Boolean orderFlag = Boolean.valueOf(this.geoFlagText);
		
		if (
				geoFlag.equals("1") &&
				orderFlag
		){
			isOutOfRange = isOutOfRange(storedLatitude, storedLongitude,
										Double.valueOf(latitude), 
										Double.valueOf(longitude));
			if (isOutOfRange){
				// `runOnUiThread` runs the dialog at once when already on the UI thread, and
				// queues it otherwise.
				runOnUiThread(new LocationDialogRunnable(this));
			}
		}
	
	}
	//Fin refreshPosition
	
	// true when the current position is 500 m or more away from the stored one
	private static boolean isOutOfRange(Double storedLatitude, Double storedLongitude, Double latitude,
			Double longitude) {
		// `distanceBetween` writes the distance in meters into `distance[0]`. A result of 499.9
		// gives false and 500.0 gives true. Any exception, such as unboxing a null coordinate,
		// counts as out of range.
		Boolean isOutOfRange; 
		
		try {
			float [] distance = new float[1];
			Location.distanceBetween(storedLatitude, storedLongitude, latitude, longitude, distance);
			isOutOfRange  =  (distance[0] < 500) ? false: true;
		} catch (Exception e) {
			isOutOfRange = true;
		}
		
		return isOutOfRange;
	}

	/**
	 * Blocks on the HTTP request. Dialogs are posted with runOnUiThread. Returns true only for an
	 * "ok" response. Every other outcome tries to store the order locally and returns false. The
	 * order lines (with their typed promotion text) and the comment are URL-encoded in the request
	 * only; a stored order keeps its lines as built.
	 */
	public final boolean sendSale(String clientId, String comment,
			String items) {
		// The `SendSale` value is the device id. `clientId`, `creditType` and `invoiceType` are
		// added as they are, without encoding.
		String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SendSale="
				+ ServerApi.deviceId + "&IDCliente=" + clientId
				+ "&DetallePedido=" + Uri.encode(items) + "&TipoCredito=" + this.creditType
				+ "&TipoFactura=" + this.invoiceType + "&Comentario=" + Uri.encode(comment);

		HttpHelper httpHelper = new HttpHelper(url);
		String result = httpHelper.getResponseLongTimeout();

		try {
			if (result != null) {
				if (result.startsWith("ok")) {
					try {
						// A reply of "ok,1234" sets `lastMessage` to " #1234". A bare "ok" has no
						// second part, so the index throws and the message becomes empty.
						this.lastMessage = " #" + result.split(",")[1];
					} catch (Exception ex) {
						this.lastMessage = "";
					}

					try {
						runOnUiThread(new SaleSentDialogRunnable(this));
					} catch (Exception ex) {
					}
					return true;
				}

				// A reply starting with `<!DOCTYPE` is an HTML page rather than the plain-text
				// reply. The order is stored, and the no-connection dialog is shown.
				if (result.startsWith("<!DOCTYPE")) {
					try {
						OrderRecord orderRecord = new OrderRecord();
						
						// `Integer.parseInt` throws on a non-numeric client id. That skips both
						// the insert and the dialog, and the method still returns false.
						orderRecord.setClientId(Integer.parseInt(clientId));
						orderRecord.setDeviceId(ServerApi.deviceId);
						orderRecord.setOrderDetail(items);
						orderRecord.setCreditType(this.creditType);
						orderRecord.setInvoiceType(this.invoiceType);
						dbHelper.insertPedido(orderRecord);

						runOnUiThread(new NoConnectionDialogRunnable(this));
					} catch (Exception ex) {
					}
					return false;
				}

				// Any other non-null reply stores the order the same way but shows the buffer
				// dialog.
				try {
					OrderRecord orderRecord = new OrderRecord();
					orderRecord.setClientId(Integer.parseInt(clientId));
					orderRecord.setDeviceId(ServerApi.deviceId);
					orderRecord.setOrderDetail(items);
					orderRecord.setCreditType(this.creditType);
					orderRecord.setInvoiceType(this.invoiceType);
					dbHelper.insertPedido(orderRecord);

					runOnUiThread(new NoConnectionBufferRunnable(this));
				} catch (Exception ex) {
				}

				return false;

			}
			// A null response, with no reply at all, stores the order and shows the no-connection
			// alert.
			try {
				OrderRecord orderRecord = new OrderRecord();
				orderRecord.setClientId(Integer.parseInt(clientId));
				orderRecord.setDeviceId(ServerApi.deviceId);
				orderRecord.setOrderDetail(items);
				orderRecord.setCreditType(this.creditType);
				orderRecord.setInvoiceType(this.invoiceType);
				dbHelper.insertPedido(orderRecord);

				runOnUiThread(new NoConnectionAlertRunnable(this));

			} catch (Exception ex) {
			}

			return false;
		} catch (Exception ex) {
		}
		return false;
	}
}
