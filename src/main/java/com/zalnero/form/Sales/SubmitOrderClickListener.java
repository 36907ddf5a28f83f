/*
 * Handles the submit button. It disables the button, then either sends the order or shows the
 * credit-limit dialog. Non-blank itemsList entries are joined, each followed by "@@", and passed
 * to sendSale together with the client id and the comment text, with spaces encoded as "{e}".
 */
package com.zalnero.form.Sales;

import android.view.View;

import com.zalnero.form.GPS.ServerApi;

final class SubmitOrderClickListener
  implements View.OnClickListener
{
  final CreateSales sales;

  SubmitOrderClickListener(CreateSales sale)
  {
    this.sales = sale;
  }

  @Override
  public final void onClick(View view)
  {
    // The button is disabled to block repeat taps. Only CreditLimitOkListener turns it back on.
    view.setEnabled(false);
    view.setFocusable(false);
    // When getCreditLimitFlag returns anything other than "1" the limit is not checked.
    if (!ServerApi.getCreditLimitFlag(this.sales).equals("1"))
    {
      String order = "";
      for (int i = 0; i < this.sales.itemsList.size(); i++)
      {
        if ((this.sales.itemsList.get(i) != null) && (((String)this.sales.itemsList.get(i)).toString().compareTo("") != 0))
          order = order + ((String)this.sales.itemsList.get(i)).toString() + "@@";
      }
      // When every entry is blank or null, nothing is sent and the button stays disabled.
      if (order.compareTo("") != 0)
      {
        String notes = this.sales.commentText.getText().toString().replace(" ", "{e}");
        this.sales.sendSale(this.sales.clientId, notes, order);
      }
      return;
    }
    // A total equal to creditLimitValue still passes; only a total strictly above it blocks.
    if (!(this.sales.lineTotal > this.sales.creditLimitValue))
    {
      String order = "";
      for (int i = 0; i < this.sales.itemsList.size(); i++)
      {
        if ((this.sales.itemsList.get(i) != null) && (((String)this.sales.itemsList.get(i)).toString().compareTo("") != 0))
          order = order + ((String)this.sales.itemsList.get(i)).toString() + "@@";
      }
      if (order.compareTo("") != 0)
      {
        String notes = this.sales.commentText.getText().toString().replace(" ", "{e}");
        this.sales.sendSale(this.sales.clientId, notes, order);
      }
      return;
    }
    // The dialog is posted through runOnUiThread and receives the button, so its Ok handler can
    // re-enable it.
    this.sales.runOnUiThread(new CreditLimitDialogRunnable(this, view));
  }
}
