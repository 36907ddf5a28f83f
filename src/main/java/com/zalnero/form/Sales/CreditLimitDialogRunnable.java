/*
 * Shows the non-cancelable credit-limit dialog that SubmitOrderClickListener posts to the UI
 * thread. It passes the disabled submit button on to CreditLimitOkListener so the button can be
 * re-enabled when the user taps Ok.
 */
package com.zalnero.form.Sales;

import android.app.AlertDialog;
import android.view.View;

final class CreditLimitDialogRunnable
  implements Runnable
{
  final SubmitOrderClickListener owner;
  private final View view;

  CreditLimitDialogRunnable(SubmitOrderClickListener creator, View button)
  {
    this.owner = creator;
    this.view = button;
  }

  @Override
  public final void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.sales);
    builder.setTitle("Gestor de ventas");
    builder.setMessage("No puede realizar el pedido ya que supera el limite de credito del cliente ").setCancelable(false).setPositiveButton("Ok", new CreditLimitOkListener(this, this.view));
    builder.create().show();
  }
}
