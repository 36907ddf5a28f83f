/*
 * Runs when a product is picked from the autocomplete. It finds the product whose label matches,
 * stores its code in ProductId and the label in productLabel for AddItemClickListener, and fills
 * the price field from field 1 of that product's record.
 */
package com.zalnero.form.Sales;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalnero.form.GPS.ServerApi;

final class ProductClickListener
  implements AdapterView.OnItemClickListener
{
  final CreateSales sales;
  private final EditText priceInput;

  ProductClickListener(CreateSales sale, EditText price)
  {
    this.sales = sale;
    this.priceInput = price;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String[] labels = this.sales.products.joinColumns(new int[] { 0, 2 });
    this.sales.productLabel = parent.getItemAtPosition(position).toString();
    for (int i = 0; i < labels.length; i++)
    {
      // The match must be exact against the same label format built in CategorySelectedListener.
      // With no match, ProductId keeps its previous value, which is 0 right after an add.
      if (labels[i].compareTo(this.sales.productLabel) == 0)
      {
        this.sales.ProductId = this.sales.products.codeAt(i);
        break;
      }
    }
    String[] fields = ServerApi.splitString(this.sales.products.nameForCode(this.sales.ProductId), "||");
    this.sales.selectedIndex = position;
    this.priceInput.setText(fields[1]);
  }
}
