/*
 * When a category is selected, this clears the quantity and price fields and stores the category
 * name and code on CreateSales. It then loads that category's products for the current client
 * through ServerApi and fills the product autocomplete with labels built from fields 0 and 2 of
 * each record. ProductClickListener matches the chosen label against products.joinColumns over
 * columns 0 and 2. Any exception is swallowed, which leaves the dropdown as it was.
 */
package com.zalnero.form.Sales;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.Vector;

final class CategorySelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final CreateSales sales;
  private final EditText quantityInput;
  private final EditText priceInput;
  private final AutoCompleteTextView productDropdown;

  CategorySelectedListener(CreateSales sale, EditText quantity, EditText price, AutoCompleteTextView dropdown)
  {
    this.sales = sale;
    this.quantityInput = quantity;
    this.priceInput = price;
    this.productDropdown = dropdown;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      this.quantityInput.setText("");
      this.priceInput.setText("");
      this.sales.categoryName = this.sales.categories.nameAt(position);
      this.sales.categoryId = this.sales.categories.codeAt(position);
      this.sales.products = ServerApi.loadProducts(this.sales.dbHelper, this.sales.categoryId, this.sales.clientId);
      if (this.sales.products.getNames().length > 0)
      {
        Vector labels = new Vector();
        // Codes here are positions 0 to n-1, not product ids, and only the names reach the
        // adapter.
        Vector indexes = new Vector();
        for (int i = 0; i < this.sales.products.getNames().length; i++)
        {
          // each product entry is a "||"-separated record
          String[] fields = ServerApi.splitString(this.sales.products.nameAt(i), "||");
          // A record with fewer than three fields throws here. The outer catch absorbs it, and the
          // dropdown keeps the previous category's list.
          labels.add(fields[0] + " - " + fields[2]);
          indexes.addElement(Integer.valueOf(i));
        }
        String[] names = new String[labels.size()];
        labels.copyInto(names);
        Integer[] codes = new Integer[indexes.size()];
        indexes.copyInto(codes);
        LookupTable table = new LookupTable();
        table.setNames(names);
        table.setCodes(codes);
        ArrayAdapter adapter = new ArrayAdapter(this.sales, R.layout.ddautocomplete, R.id.ddItem, table.getNames());
        this.productDropdown.setAdapter(adapter);
        return;
      }
      Toast.makeText(this.sales, "Categoria no posee productos", Toast.LENGTH_SHORT).show();
      Vector empty = new Vector();
      String[] names = { "" };
      // Copying from an empty vector leaves both arrays as they are, names as {""} and codes as
      // {null}. The dropdown therefore shows one blank entry in place of the previous category's
      // products.
      empty.copyInto(names);
      Integer[] codes = new Integer[1];
      empty.copyInto(codes);
      LookupTable table = new LookupTable();
      table.setNames(names);
      table.setCodes(codes);
      ArrayAdapter adapter = new ArrayAdapter(this.sales, R.layout.ddautocomplete, R.id.ddItem, table.getNames());
      this.productDropdown.setAdapter(adapter);
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
