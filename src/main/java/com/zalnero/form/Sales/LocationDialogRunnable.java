/*
 * Shows a non-cancelable dialog saying the order cannot be placed away from the selected client's
 * location. Its only button, through LocationOkListener, closes the sales screen.
 */
package com.zalnero.form.Sales;

import android.app.AlertDialog;

final class LocationDialogRunnable
  implements Runnable
{
  final CreateSales sales;

  LocationDialogRunnable(CreateSales sale)
  {
    this.sales = sale;
  }

  @Override
  public final void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.sales);
    builder.setTitle("Gestor de ventas");
    builder.setMessage("No puede realizar el pedido ya que no se encuentra en la ubicaci\u00f3n del cliente seleccionado ").setCancelable(false).setPositiveButton("Ok", new LocationOkListener(this));
    builder.create().show();
  }
}
