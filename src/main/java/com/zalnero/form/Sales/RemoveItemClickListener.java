/*
 * Removes one cart row. It reads the row's pre-tax amount back from its fifth cell and subtracts
 * it from totalPrice, then recomputes the tax and taxed total using the same taxMode and
 * multiplierFlag rule as AddItemClickListener. Finally it drops the row and blanks its itemsList
 * entry, so SubmitOrderClickListener skips it when building the order.
 */
package com.zalnero.form.Sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

final class RemoveItemClickListener
  implements View.OnClickListener
{
  final AddItemClickListener owner;
  private final TextView totalView;
  private final TextView taxedTotalView;

  RemoveItemClickListener(AddItemClickListener creator, TextView total, TextView taxedTotal)
  {
    this.owner = creator;
    this.totalView = total;
    this.taxedTotalView = taxedTotal;
  }

  @Override
  public final void onClick(View view)
  {
    // The clicked button's parent is its TableRow, and the row's parent is the cart table.
    View rowView = (View)view.getParent();
    TableRow row = (TableRow)view.getParent();
    ViewGroup table = (ViewGroup)rowView.getParent();
    int rowId = rowView.getId();
    // the fifth cell holds the line amount before tax
    this.owner.sales.removeTotal = ((TextView)row.getChildAt(4));
    // For example, "$ 27.0" becomes " 27.0" and trims to "27.0". Any other text makes
    // Double.valueOf throw.
    String str = this.owner.sales.removeTotal.getText().toString().replace("$", " ").trim();
    if (this.owner.sales.taxMode.equals("1"))
    {
      if (this.owner.sales.multiplierFlag.equals("1"))
      {
        this.owner.sales.totalPrice -= Double.valueOf(str).doubleValue();
        this.owner.sales.totalPrice = (Math.round(100.0D * this.owner.sales.totalPrice) / 100.0D);
        this.totalView.setText(String.valueOf(this.owner.sales.totalPrice));
        // Tax is recomputed on the whole remaining total. For example, 30.00 minus 27.00 leaves
        // 3.00, which at taxValue 0.12 gives a tax of 0.36 and a cart total of 3.36.
        Double tax = Double.valueOf(this.owner.sales.totalPrice * this.owner.sales.taxValue);
        this.owner.sales.taxDisplay.setText("$ " + String.valueOf(Math.round(100.0D * tax.doubleValue()) / 100.0D));
        this.owner.sales.cartTotal = (this.owner.sales.totalPrice + tax.doubleValue());
        this.taxedTotalView.setText("$ " + String.valueOf(Math.round(100.0D * this.owner.sales.cartTotal) / 100.0D));
        this.owner.sales.lineTotal = this.owner.sales.cartTotal;
      }
      else
      {
        this.owner.sales.totalPrice -= Double.valueOf(str).doubleValue();
        this.owner.sales.totalPrice = (Math.round(100.0D * this.owner.sales.totalPrice) / 100.0D);
        this.totalView.setText(String.valueOf(this.owner.sales.totalPrice));
        this.owner.sales.taxDisplay.setText("$ 0.00");
        this.taxedTotalView.setText(String.valueOf(this.owner.sales.totalPrice));
        this.owner.sales.lineTotal = this.owner.sales.totalPrice;
      }
    }
    else
    {
      this.owner.sales.totalPrice -= Double.valueOf(str).doubleValue();
      this.owner.sales.totalPrice = (Math.round(100.0D * this.owner.sales.totalPrice) / 100.0D);
      this.totalView.setText(String.valueOf(this.owner.sales.totalPrice));
      this.owner.sales.taxDisplay.setText("$ 0.00");
      this.taxedTotalView.setText(String.valueOf(this.owner.sales.totalPrice));
      this.owner.sales.lineTotal = this.owner.sales.totalPrice;
    }
    table.removeView(rowView);
    // The entry is blanked with set rather than removed, so the row ids of the remaining rows
    // still index their own entries.
    this.owner.sales.itemsList.set(rowId, "");
    table.invalidate();
  }
}
