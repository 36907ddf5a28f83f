/*
 * Save handler for the order settings screen. It receives the radio buttons for each setting and
 * the tax field at construction. On click it reads them in a fixed order and calls the matching
 * ServerApi save method for each setting, storing "1"/"0" flags, a print type "1" to "3" and the
 * tax text. It finishes the activity last.
 */
package com.zalnero.form.Classes;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnero.form.GPS.ServerApi;

final class GeneralConfigPedidosSaveListener implements View.OnClickListener {
	/**
	 * Passed to every ServerApi save call and finished after the last save.
	 */
	final GeneralConfigPedidos activity;
	private final RadioButton editPriceYes;
	private final RadioButton editPriceNo;
	private final RadioButton printTypeOne;
	private final RadioButton printTypeTwo;
	private final RadioButton printTypeThree;
	private final RadioButton productDiscountYes;
	private final RadioButton productDiscountNo;
	private final RadioButton productPromoYes;
	private final RadioButton productPromoNo;
	private final RadioButton creditTypeYes;
	private final RadioButton creditTypeNo;
	private final RadioButton invoiceTypeYes;
	private final RadioButton invoiceTypeNo;
	/**
	 * Free-text tax field; its text is stored without any check on its format.
	 */
	private final TextView taxText;
	private final RadioButton pedidoGeoYes;
	private final RadioButton pedidoGeoNo;
	private final RadioButton creditLimitYes;
	private final RadioButton creditLimitNo;

	/**
	 * Every button parameter has the same RadioButton type, so swapped arguments still compile but
	 * make the setting save the opposite value. The call site must keep this parameter order.
	 */
	GeneralConfigPedidosSaveListener(GeneralConfigPedidos GeneralConfigPedidos,
			RadioButton editPriceYes,
			RadioButton editPriceNo,
			RadioButton printTypeOne, RadioButton printTypeTwo, RadioButton printTypeThree, RadioButton productDiscountYes,
			RadioButton productDiscountNo, RadioButton productPromoYes, RadioButton productPromoNo, RadioButton creditTypeYes, RadioButton creditTypeNo, RadioButton invoiceTypeYes, RadioButton invoiceTypeNo,
			TextView taxText, RadioButton pedidoGeoYes, RadioButton pedidoGeoNo, RadioButton creditLimitYes, RadioButton creditLimitNo
			
			) {
		this.activity = GeneralConfigPedidos;
		this.editPriceYes = editPriceYes;
		this.editPriceNo = editPriceNo;
		this.printTypeOne = printTypeOne;
		this.printTypeTwo = printTypeTwo;
		this.printTypeThree = printTypeThree;
		this.productDiscountYes = productDiscountYes;
		this.productDiscountNo = productDiscountNo;
		this.productPromoYes = productPromoYes;
		this.productPromoNo = productPromoNo;
		this.creditTypeYes = creditTypeYes;
		this.creditTypeNo = creditTypeNo;
		this.invoiceTypeYes = invoiceTypeYes;
		this.invoiceTypeNo = invoiceTypeNo;
		this.taxText = taxText;
		this.pedidoGeoYes = pedidoGeoYes;
		this.pedidoGeoNo = pedidoGeoNo;
		this.creditLimitYes = creditLimitYes;
		this.creditLimitNo = creditLimitNo;
	}

	// Saves every order setting chosen on screen and closes it
	@Override
	public final void onClick(View v) {

				// Each setting follows one pattern: if neither of its buttons is checked, no save
				// call is made for that setting.
				if (this.editPriceYes.isChecked()) {
					ServerApi.saveEditPrice(this.activity, "1");
				}else if (this.editPriceNo.isChecked()) {
					ServerApi.saveEditPrice(this.activity, "0");
				}
				
				
				// Three-way choice: the first checked button in order one, two, three decides the
				// value "1", "2" or "3".
				if (this.printTypeOne.isChecked()) {
					ServerApi.savePrintType(this.activity, "1");
				}else if (this.printTypeTwo.isChecked()) {
					ServerApi.savePrintType(this.activity, "2");
				}else if (this.printTypeThree.isChecked())
				{
					ServerApi.savePrintType(this.activity, "3");
				}
				
				if (this.productDiscountYes.isChecked()) {
					ServerApi.saveProductDiscount(this.activity, "1");
				}else if (this.productDiscountNo.isChecked()) {
					ServerApi.saveProductDiscount(this.activity, "0");
				}
				
				if (this.productPromoYes.isChecked()) {
					ServerApi.saveProductPromo(this.activity, "1");
				}else if (this.productPromoNo.isChecked()) {
					ServerApi.saveProductPromo(this.activity, "0");
				}
				
				if (this.creditTypeYes.isChecked()) {
					ServerApi.saveCreditType(this.activity, "1");
				}else if (this.creditTypeNo.isChecked()) {
					ServerApi.saveCreditType(this.activity, "0");
				}
				
				if (this.invoiceTypeYes.isChecked()) {
					ServerApi.saveInvoiceType(this.activity, "1");
				}else if (this.invoiceTypeNo.isChecked()) {
					ServerApi.saveInvoiceType(this.activity, "0");
				}
				// "0.00" remains the value only if reading the field throws. An empty field gives
				// an empty string, which is saved as it is.
				String tax= "0.00";
				try{
					tax = this.taxText.getText().toString();
				} catch (Exception ex) {
					
				}
				// The tax field's text is what saveTax stores.
				ServerApi.saveTax(this.activity, tax);
				if (this.pedidoGeoYes.isChecked()) {
					ServerApi.savePedidoGeo(this.activity, "1");
				}else if (this.pedidoGeoNo.isChecked()) {
					ServerApi.savePedidoGeo(this.activity, "0");
				}
				
				if (this.creditLimitYes.isChecked()) {
					ServerApi.saveCreditLimitFlag(this.activity, "1");
				}else if (this.creditLimitNo.isChecked()) {
					ServerApi.saveCreditLimitFlag(this.activity, "0");
				}
		// Runs after every save call has returned, so the screen closes once all the settings have
		// been handed to ServerApi.
		this.activity.finish();

	}
}
