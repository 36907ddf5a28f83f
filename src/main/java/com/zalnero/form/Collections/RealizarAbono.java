/*
 * Shows one document's payment screen and sends the payment. onCreate reads the document and
 * client from the intent extras and fills the labels. It starts the pending label at the full
 * balance and wires the amount watcher, cheque checkbox and save button. Those listeners read and
 * write the package fields documentId, balance and chequePaid, and the save listener calls
 * registerPayment.
 */
package com.zalnero.form.Collections;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnero.form.Classes.Payment;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class RealizarAbono extends Activity {

	/**
	 * Read from the int extra IDCliente, which the collect button puts as an int.
	 */
	private int clientId = -1;
	/**
	 * Kept as text; the submit listener parses it to an int before sending.
	 */
	String documentId = "";
	private String documentNumber = "";
	private String clientName = "";
	private String dueDate = "";
	/**
	 * Balance as received from the consult row's split name; the amount watcher parses it on every
	 * edit.
	 */
	String balance = "";
	boolean chequePaid = false;
	
	SfmaDatabaseHelper dataService = null;
	
    // Sends the payment; when the server answers with an error it is stored locally
    public final boolean registerPayment(int docId, double amount,  boolean cheque, 
							String observations) {
    	// Observations arrive here with their spaces already replaced by SubmitPaymentListener, and
    	// are URL-encoded on top for the request only; a stored payment keeps them unencoded.
    	String url = ServerApi.getApiUrl() + "WServicePhoneAnd.aspx?SendCollection=" 
		 + ServerApi.deviceId
		 + "&documentID=" + docId
		 + "&abono=" + amount
		 + "&cheque=" + cheque
		 + "&Observaciones=" + Uri.encode(observations);
    	
    	// Stays false for no response, for an error answer, or when storing fails; only a
    	// non-error answer returns true.
    	boolean result = false;
    	// The URL carries the device id, the document id, the amount in double's string form (30
    	// becomes 30.0) and cheque as true or false.
    	HttpHelper httpService = new HttpHelper(url);
    	String resp = httpService.getResponseLongTimeout();
    	// A null response returns false and stores nothing locally.
    	if (resp != null) {
    		try {
    			// Any answer not starting with Error counts as accepted.
    			if (resp.startsWith("Error")) {
	      		  // The stored payment keeps the same document, amount, cheque flag, observations
	      		  // and device id as the request.
	      		  Payment pay = new Payment();
	      		  pay.setCuentaCobrarId(docId);
	      		  pay.setAbono(amount);
	      		  pay.setObservaciones(observations);
	      		  pay.setCheque(String.valueOf(cheque));
	      		  pay.setDeviceId(ServerApi.deviceId);
	      		  dataService.insertCobro(pay);
    			} else result = true;
    		} catch(Exception ex) {
    			result = false;
    		}
    	}
		return result;  	
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		  super.onCreate(savedInstanceState);
		  // The device id is refreshed here because registerPayment puts ServerApi.deviceId in its
		  // request.
		  ServerApi.fetchDeviceId(this);
		  try {
			  boolean useTitle = this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			  setContentView(R.layout.lyclientselected);
			  if (useTitle) {
			        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
			  }		  
			  dataService = new SfmaDatabaseHelper(this);  
	      }catch(Exception ex){
	      }
		  
	      ImageButton backBtn = (ImageButton)findViewById(R.id.buttonback);
	      backBtn.setOnClickListener(new PaymentBackListener(this));
	        
	      try {
	    	// The server host is reloaded from storage before any request is built.
	    	ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
	    	//Recupero la informacion del cliente seleccionado mediante un Bundle
	        Intent intent = getIntent();
	             
	        // Keys match the extras put by CollectButtonListener; if the intent has no extras this
	        // throws, and the listeners below are never wired.
	        documentId = intent.getExtras().getString("IdDocumento");
	        clientId = intent.getExtras().getInt("IDCliente");
	        documentNumber = intent.getExtras().getString("NumDocumento");
	        dueDate = intent.getExtras().getString("Vence");
	        balance = intent.getExtras().getString("Saldo");
	        clientName = intent.getExtras().getString("NombreCliente");

		   //Mapeo los elementos de la UI
		   TextView documentotext = (TextView)findViewById(R.id.csdocumentotext);
		   TextView clientetext = (TextView)findViewById(R.id.csclientetext);
		   TextView fechavtext = (TextView)findViewById(R.id.csfechavtext);
		   TextView saldotext = (TextView)findViewById(R.id.cssaldotext);
		   
		   //Seteo los datos
		   documentotext.setText(documentNumber);
		   clientetext.setText(clientName);
		   fechavtext.setText(dueDate);
		   saldotext.setText(balance);
		   
		   TextView pendientetext = (TextView)findViewById(R.id.cspendientetext);
		   // Pending starts at the full balance until the amount watcher updates it.
		   pendientetext.setText(balance);		   

		   //Ahora mapeo los elementos de la UI del abonar
		   EditText abonotext = (EditText)findViewById(R.id.csabonotext);
		   TextWatcher textWatcher = new AmountTextWatcher(this, abonotext, pendientetext);
		   
		   abonotext.addTextChangedListener(textWatcher);
		   CheckBox chequepaidcheck = (CheckBox)findViewById(R.id.cspagochequechk);
		   
		   //Escuchador del checkbox
		   OnCheckedChangeListener listener = new ChequeCheckListener(this);
		   
		   chequepaidcheck.setOnCheckedChangeListener(listener);
		   
		   EditText obstext = (EditText)findViewById(R.id.csobservacionestext);
		   
		   Button btnguardar = (Button)findViewById(R.id.csguardarbtn);
		   // Save reads the amount and observations fields directly when tapped.
		   btnguardar.setOnClickListener(new SubmitPaymentListener(this, abonotext, obstext));
		   
	      }catch(Exception ex){
	      }
		      
   	}


}
