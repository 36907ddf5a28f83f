/*
 * Order settings screen with eight radio groups and a tax text field: price editing, print mode,
 * discounts, promotions, invoicing, credit, order location and credit limit. All these views go to
 * GeneralConfigPedidosSaveListener on the save button. Each group is then preset from its
 * ServerApi getter. Yes/no groups act only on "1" or "0", and print mode accepts "1", "2" or "3".
 * Any other stored value leaves that group in the state the layout defines.
 */
package com.zalnero.form.Classes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class GeneralConfigPedidos extends Activity{

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The custom title must be requested before setContentView; exceptions here are swallowed
        // and the title layout is skipped.
        try {
          boolean useTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
         
          setContentView(R.layout.lyconfigpedidos);

          if (useTitle) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
          }
        } catch (Exception e) {
      
        }
        
        ImageButton closeListener =  (ImageButton) findViewById(R.id.buttonback);
        closeListener.setOnClickListener( new GeneralConfigPedidosCloseListener(this));
                        
        RadioButton flagedit = (RadioButton) findViewById(R.id.editarprecioradiobtnsi);
    	RadioButton flagNoedit = (RadioButton) findViewById(R.id.editarprecioradiobtnno);
    	
		RadioButton tipoimpsiempre = (RadioButton) findViewById(R.id.tipoimpsiempre);
		RadioButton tipoimpopcional = (RadioButton) findViewById(R.id.tipoimpopcional);
		RadioButton tipoimpnunca = (RadioButton) findViewById(R.id.tipoimpnunca);
    	
       	RadioButton manejardescuentosi = (RadioButton) findViewById(R.id.manejardescuentosibtn);
    	RadioButton manejardescuentono = (RadioButton) findViewById(R.id.manejardescuentonobtn);
    	
    	RadioButton manejarpromocionsi = (RadioButton) findViewById(R.id.manejarpromocionsibtn);
    	RadioButton manejarpromocionno = (RadioButton) findViewById(R.id.manejarpromocionnobtn);

    	RadioButton manejarFactsi = (RadioButton) findViewById(R.id.manejarFactsiBtn);
    	RadioButton manejarFactno = (RadioButton) findViewById(R.id.manejarFactnoBtn);

    	RadioButton manejarcreditosi = (RadioButton) findViewById(R.id.manejarcreditosibtn); 
       	RadioButton manejarcreditono = (RadioButton) findViewById(R.id.manejarcreditonobtn); 
    	
       	TextView ivaPedidos= (TextView) findViewById(R.id.ivaPedidosTxt); 
    
      	RadioButton flagposicionsi = (RadioButton) findViewById(R.id.flagposicionsiRbt);
      	RadioButton flagposicionno = (RadioButton) findViewById(R.id.flagposicionnoRbt);
      	
       	RadioButton limitecreditosi = (RadioButton) findViewById(R.id.limitecreditosichk); 
       	RadioButton limitecreditono = (RadioButton) findViewById(R.id.limitecreditonochk); 
       	 	
    	Button registrarbutton = (Button) findViewById(R.id.guardarconfigpedidosbtn);
    	// Argument order must match the listener's constructor: the credit pair comes before the
    	// invoice pair here, the reverse of the lookup order above, and the tax view sits between
    	// the invoice and location pairs. The same view objects are preset below, so the listener
    	// holds them in their preset state.
    	registrarbutton.setOnClickListener(new GeneralConfigPedidosSaveListener(this, flagedit, flagNoedit, tipoimpsiempre, tipoimpopcional, tipoimpnunca, 
    			manejardescuentosi, manejardescuentono, manejarpromocionsi, manejarpromocionno, manejarcreditosi, manejarcreditono, manejarFactsi, 
    			manejarFactno, ivaPedidos,  flagposicionsi, flagposicionno, limitecreditosi, limitecreditono));    	

    	
    	// Unlike the photo option on the form screen, a value other than "1" or "0" changes
    	// neither radio here.
    	final String editPrice = ServerApi.getEditPrice(this);
    	
    	if (editPrice.equals("1"))
    	{
    		flagedit.setChecked(true);
    		flagNoedit.setChecked(false);
    	} 
    	else if (editPrice.equals("0"))
    	{
    		flagedit.setChecked(false);
    		flagNoedit.setChecked(true);
    	}
 
    	// Print mode maps "1" to always, "2" to optional and "3" to never. For those values
    	// exactly one of the three radios ends up checked; for example "2" checks only
    	// tipoimpopcional.
    	final String printerType = ServerApi.getPrintType(this);
    	 	
    	if (printerType.equals("1"))
    	{
    		tipoimpsiempre.setChecked(true);
    		tipoimpopcional.setChecked(false);
    		tipoimpnunca.setChecked(false);
    	} 
    	else if (printerType.equals("2"))
    	{
    		tipoimpsiempre.setChecked(false);
    		tipoimpopcional.setChecked(true);
    		tipoimpnunca.setChecked(false);
    	} 
    	else if (printerType.equals("3"))
    	{
    		tipoimpsiempre.setChecked(false);
    		tipoimpopcional.setChecked(false);
    		tipoimpnunca.setChecked(true);
    	}

    	// Same "1"/"0" rule for discounts: "1" checks manejardescuentosibtn and clears
    	// manejardescuentonobtn, and "0" does the opposite.
    	final String flagManejarDescuentos = ServerApi.getProductDiscount(this);
    	
    	if (flagManejarDescuentos.equals("1"))
    	{
    		manejardescuentosi.setChecked(true);
    		manejardescuentono.setChecked(false);
    	} 
    	else if (flagManejarDescuentos.equals("0"))
    	{
    		manejardescuentosi.setChecked(false);
    		manejardescuentono.setChecked(true);
    	}
    	
    	final String flagManejarPromocion = ServerApi.getProductPromo(this);
    	
    	if (flagManejarPromocion.equals("1"))
    	{
    		manejarpromocionsi.setChecked(true);
    		manejarpromocionno.setChecked(false);
    	} 
    	else if (flagManejarPromocion.equals("0"))
    	{
    		manejarpromocionsi.setChecked(false);
    		manejarpromocionno.setChecked(true);
    	}
 
    	// The invoice flag follows the same rule, driving the manejarFact pair.
    	final String invoiceType = ServerApi.getInvoiceType(this);
    	
    	if (invoiceType.equals("1"))
    	{
    		manejarFactsi.setChecked(true);
    		manejarFactno.setChecked(false);
    	} 
    	else if (invoiceType.equals("0"))
    	{
    		manejarFactsi.setChecked(false);
    		manejarFactno.setChecked(true);
    	}

    	// Tax is shown as the raw stored string, with no parsing or number formatting.
    	final String tax = ServerApi.getTax(this);
			
    	ivaPedidos.setText(tax);
    	
		final String creditType = ServerApi.getCreditType(this);
		
    	// For credit, order location and credit limit, the "no" radio is checked before the "si"
    	// radio is cleared; the final state is the same as in the groups above.
    	if (creditType.equals("1"))
    	{
    		manejarcreditosi.setChecked(true);
    		manejarcreditono.setChecked(false);
    	} 
    	else if (creditType.equals("0"))
    	{
    		manejarcreditono.setChecked(true);
    		manejarcreditosi.setChecked(false);
    	}
    	
		final String flagPedidoGeo = ServerApi.getPedidoGeo(this);
		
    	if (flagPedidoGeo.equals("1"))
    	{
    		flagposicionsi.setChecked(true);
    		flagposicionno.setChecked(false);
    	} 
    	else if (flagPedidoGeo.equals("0"))
    	{
    		flagposicionno.setChecked(true);
    		flagposicionsi.setChecked(false);
    	}

      	// Example: a stored "1" checks limitecreditosichk and clears limitecreditonochk; "0" does
      	// the reverse; anything else leaves both untouched.
      	final String flagCreditLimit = ServerApi.getCreditLimitFlag(this);
    	
    	if (flagCreditLimit.equals("1"))
    	{
    		limitecreditosi.setChecked(true);
    		limitecreditono.setChecked(false);
    	} 
    	else if (flagCreditLimit.equals("0"))
    	{
    		limitecreditono.setChecked(true);
    		limitecreditosi.setChecked(false);
    	}

    }
	
}
