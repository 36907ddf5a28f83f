/*
 * Handles Ok on the credit-limit dialog. It re-enables and refocuses the submit button that
 * SubmitOrderClickListener disabled, so the user can change the cart and submit again, then closes
 * the dialog.
 */
package com.zalnero.form.Sales;

import android.content.DialogInterface;
import android.view.View;

final class CreditLimitOkListener
  implements DialogInterface.OnClickListener
{
  final CreditLimitDialogRunnable owner;
  private final View view;

  CreditLimitOkListener(CreditLimitDialogRunnable creator, View button)
  {
    this.owner = creator;
    this.view = button;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.view.setEnabled(true);
    this.view.setFocusable(true);
    dialog.cancel();
  }
}
