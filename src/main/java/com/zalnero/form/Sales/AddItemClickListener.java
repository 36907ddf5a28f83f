/*
 * Handles the add-to-cart button. It checks that a product is chosen and that the quantity is
 * above zero. It then builds a table row showing the name, quantity, discount, promo, line amount,
 * line tax, line total and a remove button. It updates the running totals kept on CreateSales and
 * records an encoded order line in itemsList at position cartIndex. ProductClickListener must set
 * ProductId and productLabel before a click. RemoveItemClickListener and SubmitOrderClickListener
 * later read the totals, row ids and itemsList that this method writes.
 */
package com.zalnero.form.Sales;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnero.form.R;

final class AddItemClickListener
  implements View.OnClickListener
{
  final CreateSales sales;
  private final EditText quantityInput;
  private final EditText priceInput;
  private final TextView totalView;
  private final TextView taxedTotalView;
  private final TableLayout cartTable;
  private final AutoCompleteTextView descriptionInput;

  AddItemClickListener(CreateSales sale, EditText quantity, EditText price, TextView total, TextView taxedTotal, TableLayout table, AutoCompleteTextView description)
  {
    this.sales = sale;
    this.quantityInput = quantity;
    this.priceInput = price;
    this.totalView = total;
    this.taxedTotalView = taxedTotal;
    this.cartTable = table;
    this.descriptionInput = description;
  }

  @Override
  public final void onClick(View view)
  {
    // ProductClickListener sets ProductId, and this method resets it to 0 after each add, so a
    // value of 0 or less means no product is currently chosen.
    if (this.sales.ProductId > 0)
    {
      double quantity = 0.0D;
      // Empty or non-numeric quantity text leaves quantity at 0, which reaches the "enter
      // quantity" toast instead of throwing.
      try
      {
        quantity = Double.valueOf(this.quantityInput.getText().toString()).doubleValue();
      }
      catch (Exception e)
      {
      }
      if (quantity > 0.0D)
      {
        TableRow row = new TableRow(this.sales);
        // The row id is cartIndex, the same index used for this line's itemsList entry.
        // RemoveItemClickListener relies on that to blank the right entry.
        row.setId(this.sales.cartIndex);
        TextView nameView = new TextView(this.sales);
        nameView.setText(this.sales.productLabel);
        nameView.setPadding(2, 0, 5, 0);
        nameView.setTextColor(Color.WHITE);
        row.addView(nameView);
        TextView quantityView = new TextView(this.sales);
        quantityView.setText(this.quantityInput.getText());
        quantityView.setPadding(2, 0, 5, 0);
        quantityView.setTextColor(Color.WHITE);
        quantityView.setGravity(Gravity.CENTER);
        row.addView(quantityView);
        double price = 0.0D;
        // Empty or invalid price text gives a price of 0, so the line is still added with a zero
        // amount.
        try
        {
          price = Double.valueOf(this.priceInput.getText().toString()).doubleValue();
        }
        catch (Exception e)
        {
        }
        double subtotal = quantity * price;
        double discount = 0.0D;
        try
        {
          discount = Double.valueOf(this.sales.discountText.getText().toString()).doubleValue();
        }
        catch (Exception e)
        {
        }
        // discount is a percentage of the line subtotal
        double lineAmount;
        // For example, subtotal 30.00 with discount 10 gives 30 - 10/100*30 = 27.00, while
        // discount 0 or less keeps the full subtotal.
        if (discount > 0.0D)
          lineAmount = subtotal - discount / 100.0D * subtotal;
        else
          lineAmount = subtotal;
        TextView discountView = new TextView(this.sales);
        discountView.setText(String.valueOf(discount));
        discountView.setPadding(2, 0, 5, 0);
        discountView.setTextColor(Color.WHITE);
        discountView.setGravity(Gravity.CENTER);
        row.addView(discountView);
        String promo = "";
        try
        {
          promo = this.sales.promoText.getText().toString();
        }
        catch (Exception e)
        {
        }
        TextView promoView = new TextView(this.sales);
        promoView.setText(promo);
        promoView.setPadding(2, 0, 5, 0);
        promoView.setTextColor(Color.WHITE);
        promoView.setGravity(Gravity.CENTER);
        row.addView(promoView);
        this.sales.totalPrice = (this.sales.totalPrice + lineAmount);
        // The running total is rounded to two decimals after each add, so floating-point residue
        // such as 0.1 + 0.2 does not pile up across lines.
        this.sales.totalPrice = (Math.round(100.0D * this.sales.totalPrice) / 100.0D);
        String totalText = "$ " + String.valueOf(this.sales.totalPrice);
        this.totalView.setText(totalText);
        this.totalView.setTextColor(Color.GREEN);
        Double cartTax = Double.valueOf(0.0D);
        Double lineTax = Double.valueOf(0.0D);
        Double lineTotal = Double.valueOf(0.0D);
        // Tax applies only when taxMode and multiplierFlag are both "1"; it is computed on the
        // whole running total, e.g. taxValue 0.12 on 27.00 gives 3.24 and cartTotal 30.24.
        if (this.sales.taxMode.equals("1"))
        {
          if (this.sales.multiplierFlag.equals("1"))
          {
            cartTax = Double.valueOf(Math.round(100.0D * (this.sales.taxValue * this.sales.totalPrice)) / 100.0D);
            this.sales.taxDisplay.setText("$ " + cartTax);
            this.sales.cartTotal = (this.sales.totalPrice + cartTax.doubleValue());
            this.taxedTotalView.setText("$ " + String.valueOf(Math.round(100.0D * this.sales.cartTotal) / 100.0D));
            // Line tax is computed on this line alone, so with taxValue 0.12 and lineAmount 27.00
            // it gives 3.24 and a lineTotal of 30.24.
            lineTax = Double.valueOf(Math.round(100.0D * (this.sales.taxValue * lineAmount)) / 100.0D);
            lineTotal = Double.valueOf(Math.round(100.0D * (lineTax.doubleValue() + lineAmount)) / 100.0D);
            // The sales.lineTotal field receives the cart-wide taxed total.
            // SubmitOrderClickListener compares that value with creditLimitValue.
            this.sales.lineTotal = this.sales.cartTotal;
          }
          else
          {
            this.sales.taxDisplay.setText("$ 0.00");
            this.taxedTotalView.setText(totalText);
            lineTax = Double.valueOf(0.0D);
            lineTotal = Double.valueOf(Math.round(100.0D * lineAmount) / 100.0D);
            this.sales.lineTotal = this.sales.totalPrice;
          }
        }
        else
        {
          this.sales.taxDisplay.setText("$ 0.00");
          this.taxedTotalView.setText(totalText);
          lineTax = Double.valueOf(0.0D);
          lineTotal = Double.valueOf(Math.round(100.0D * lineAmount) / 100.0D);
          this.sales.lineTotal = this.sales.totalPrice;
        }
        TextView amountView = new TextView(this.sales);
        // This is the fifth cell, index 4. RemoveItemClickListener strips the "$" from it and
        // parses the number back, so both the cell order and this format must stay as they are.
        amountView.setText("$ " + String.valueOf(Math.round(100.0D * lineAmount) / 100.0D));
        amountView.setPadding(2, 0, 5, 0);
        amountView.setTextColor(Color.WHITE);
        row.addView(amountView);
        TextView taxView = new TextView(this.sales);
        taxView.setText("$ " + lineTax);
        taxView.setPadding(2, 0, 5, 0);
        taxView.setTextColor(Color.YELLOW);
        row.addView(taxView);
        TextView lineTotalView = new TextView(this.sales);
        lineTotalView.setText("$ " + lineTotal);
        lineTotalView.setPadding(2, 0, 5, 0);
        lineTotalView.setTextColor(Color.GREEN);
        row.addView(lineTotalView);
        ImageButton removeButton = new ImageButton(this.sales);
        removeButton.setImageResource(R.drawable.cross);
        removeButton.setBackgroundColor(Color.TRANSPARENT);
        // The remove listener gets this object as its owner so it can reach the shared CreateSales
        // state.
        removeButton.setOnClickListener(new RemoveItemClickListener(this, this.totalView, this.taxedTotalView));
        row.addView(removeButton);
        this.cartTable.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        this.quantityInput.setText("");
        this.priceInput.setText("");
        this.descriptionInput.setText("");
        // Discount is reset to "0.0" rather than left empty, so the next line starts with no
        // discount.
        this.sales.discountText.setText("0.0");
        this.sales.promoText.setText("");
        // order line: fields joined by "||", spaces in the promo text encoded as "{e}"
        String str = String.valueOf(this.sales.ProductId) + "||" + String.valueOf(quantity) + "||" + String.valueOf(subtotal) + "||" + String.valueOf(discount) + "||" + promo.replace(" ", "{e}") + "||" + String.valueOf(lineTax) + "||" + String.valueOf(lineTotal);
        // RemoveItemClickListener blanks entries with set and never removes them, so positions
        // stay aligned with the row ids given out from cartIndex.
        this.sales.itemsList.add(this.sales.cartIndex, str);
        this.sales.cartIndex = (1 + this.sales.cartIndex);
        // Clearing ProductId means the next click needs a fresh product selection before it can
        // add another line.
        this.sales.ProductId = 0;
      }
      else
      {
        Toast.makeText(this.sales, "Debe ingresar la cantidad del producto", Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      Toast.makeText(this.sales, "Debe seleccionar un producto", Toast.LENGTH_SHORT).show();
    }
  }
}
