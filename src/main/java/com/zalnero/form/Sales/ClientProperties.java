/*
 * Activity that lets the user choose a client's invoice type and credit type. `onCreate` loads
 * server settings into `ServerApi`'s static fields and reads the client data from the launching
 * Intent's extras. When a stored setting is "1", it fills the matching spinner from the local
 * database and preselects the first entry's code. The back, spinner and accept listeners in this
 * package get this activity and work on its package-private fields.
 */
package com.zalnero.form.Sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.zalnero.form.Classes.ClientItem;
import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ClientProperties extends Activity {
	/**
	 * Defaults remain only if reading the extras throws. A key missing from a present Bundle sets
	 * its field to null, since `getString` returns null for it.
	 */
	String clientId = "";
	String clientName = "";
	List options;
	LookupTable invoiceItems;
	LookupTable creditItems;
	/**
	 * These hold codes from the lookup tables, not spinner positions. Each stays 0 when its
	 * spinner is hidden.
	 */
	int selectedInvoiceType = 0;
	int selectedCreditType = 0;
	String latitude = "";
	String longitude = "";
	String geoOrderFlag = "0";
	int multiplierFlag = 0;
	String creditLimit = "-1";
	SfmaDatabaseHelper dbHelper = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The device id, server host and work mode are set in static `ServerApi` fields before any
		// load below uses them.
		ServerApi.fetchDeviceId(this);
		ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
		ServerApi.workMode = ServerApi.getWorkPhoneData(this);
	
		dbHelper = new SfmaDatabaseHelper(this);

		// The custom title must be requested before `setContentView`. The title layout is set only
		// when the feature is granted.
		try {
			boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

			setContentView(R.layout.lyclientproperties);

			if (customTitle) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.lytittle);
			}
		} catch (Exception ex) {
		}
		// The back button, the credit type spinner and the invoice type spinner.
		ImageButton bback = (ImageButton) this.findViewById(R.id.buttonback);
		Spinner lsttipocredito = (Spinner) this
				.findViewById(R.id.tipocreditodd);
		Spinner lsttipofactura = (Spinner) this
				.findViewById(R.id.tipofacturadd);

		bback.setOnClickListener(new ClientPropertiesBackListener(this));

		try {
			// Any exception here, such as null extras, leaves every field below at its declared
			// default.
			Intent intent = getIntent();
			this.clientId = intent.getExtras().getString("IDCliente");
			this.clientName = intent.getExtras().getString("NombreCliente");
			this.latitude = intent.getExtras().getString("Latitud");
			this.longitude = intent.getExtras().getString("Longitud");
			this.geoOrderFlag = intent.getExtras().getString("FlagGeoPedido");
			this.creditLimit = intent.getExtras().getString("LimiteCredito");
		} catch (Exception ex) {

		}

		// For each setting, the value "1" shows its spinner and any other value hides it.
		String invoicetype = ServerApi.getInvoiceType(this);
		String credittype = ServerApi.getCreditType(this);

		// Crear el spinner lstTipoFactura
		if (invoicetype.equals("1")) {
			try {
				lsttipofactura.setVisibility(View.VISIBLE);
				// The invoice types come back as a list of `ClientItem` and are turned into a
				// `LookupTable` below.
				this.options = ServerApi.loadInvoiceTypes(dbHelper);

				// A first entry with `itemId` 0 means there are no real types, and the spinner is
				// hidden.
				ClientItem s = (ClientItem) this.options.get(0);
				if (s.itemId != 0) {
					Vector nameList = new Vector();
					Vector codeList = new Vector();

					// Builds parallel arrays in list order, so `names[i]` and `codes[i]` describe
					// the same item. For example, items (3,"A") and (7,"B") give names {A,B} and
					// codes {3,7}.
					Iterator itr = this.options.iterator();
					while (itr.hasNext()) {
						ClientItem item = (ClientItem) itr.next();
						nameList.addElement(item.itemName);
						codeList.addElement(item.itemId);
					}

					String[] names = new String[nameList.size()];
					nameList.copyInto(names);
					Integer[] codes = new Integer[codeList.size()];
					codeList.copyInto(codes);

					this.invoiceItems = new LookupTable();
					this.invoiceItems.setNames(names);
					this.invoiceItems.setCodes(codes);

					ArrayAdapter adapter = new ArrayAdapter(
							this,
							android.R.layout.simple_spinner_item,
							this.invoiceItems
									.getNames());

					lsttipofactura.setAdapter(adapter);
					// selectedInvoiceType holds the code of the first entry, not a spinner
					// position.
					this.selectedInvoiceType = this.invoiceItems.codeAt(0);
					lsttipofactura
							.setOnItemSelectedListener(new InvoiceTypeSpinnerListener(
									this));
				} else {
					lsttipofactura.setVisibility(View.INVISIBLE);
				}
			} catch (Exception ex) {
			}
		} else {
			lsttipofactura.setVisibility(View.INVISIBLE);
		}
		
		// Lista desplegable de tipo de credito
		if (credittype.equals("1")) {
			try {
				lsttipocredito.setVisibility(View.VISIBLE);
				// Credit types already arrive as a `LookupTable`, so no conversion is needed.
				this.creditItems = ServerApi.loadCreditTypes(dbHelper);
				
				// A first code of 0 marks an empty set of types, the same rule as for invoice
				// types.
				if (this.creditItems.codeAt(0) != 0) {
					ArrayAdapter adapter1 = new ArrayAdapter(
							this,
							android.R.layout.simple_spinner_item,
							this.creditItems
							.getNames());

					lsttipocredito.setAdapter(adapter1);
					this.selectedCreditType = this.creditItems.codeAt(0); 
					// `CreditTypeSpinnerListener` gets this activity, whose `selectedCreditType`
					// starts at the first code.
					lsttipocredito.setOnItemSelectedListener(new CreditTypeSpinnerListener(this));
				}else {
					lsttipocredito.setVisibility(View.INVISIBLE);
					
				}
			}catch (Exception ex) {}
		}else{
			lsttipocredito.setVisibility(View.INVISIBLE);
		}
		
		Button baceptar = (Button) this.findViewById(R.id.aceptarbutton);
		// The accept button's `SendSalesListener` gets this activity and its selected codes and
		// client fields.
		baceptar.setOnClickListener(new SendSalesListener(this));
	}
}
