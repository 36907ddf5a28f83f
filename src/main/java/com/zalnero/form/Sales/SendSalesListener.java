/*
 * Send button handler on ClientProperties. It opens CreateSales with the client, the chosen credit
 * and invoice types, the multiplier flag, the location, the geo-order flag and the credit limit,
 * then finishes ClientProperties.
 */
package com.zalnero.form.Sales;

import android.content.Intent;
import android.view.View;

final class SendSalesListener implements View.OnClickListener {
	final ClientProperties properties;
	
	SendSalesListener(ClientProperties c) {
		properties = c;
	}

	@Override
	public final void onClick(View view) {
		Intent i = new Intent().setClass(properties, CreateSales.class);
		i.putExtra("IDCliente", properties.clientId);
		i.putExtra("NombreCliente", properties.clientName);
		// Credit type, invoice type and multiplier flag are passed through String.valueOf, so
		// CreateSales receives them as strings.
		i.putExtra("TipoCredito", String.valueOf(properties.selectedCreditType));
		i.putExtra("TipoFactura", String.valueOf(properties.selectedInvoiceType));
		i.putExtra("MultxImp", String.valueOf(properties.multiplierFlag));
		i.putExtra("Latitud", properties.latitude); 
		i.putExtra("Longitud", properties.longitude);
		i.putExtra("FlagGeoPedido", properties.geoOrderFlag);
		i.putExtra("LimiteCredito", properties.creditLimit);
		properties.startActivity(i);
		// Finishing after startActivity takes ClientProperties off the back stack, so backing out
		// of CreateSales does not return to it.
		properties.finish();
	}
}
