/*
 * Handles Ok on the location dialog. It cancels the dialog and then finishes the CreateSales
 * activity, so no order is taken from that screen.
 */
package com.zalnero.form.Sales;

import android.content.DialogInterface;

final class LocationOkListener
  implements DialogInterface.OnClickListener
{
  final LocationDialogRunnable owner;

  LocationOkListener(LocationDialogRunnable creator)
  {
    this.owner = creator;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
    this.owner.sales.finish();
  }
}
