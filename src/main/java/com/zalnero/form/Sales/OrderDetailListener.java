/*
 * Shows a dialog listing the line items of one order when a view using this listener is tapped.
 * The order id is the id of the tapped view's parent. Detail lines are fetched through
 * ServerApi.loadOrderDetail into the static OrdersPlaced.ordersCache, and each "@@"-separated line
 * is parsed into an OrderRow. Every OrderRow becomes a table row under a fixed eight-column
 * header. The dialog is kept in ordersPlaced.dialog so DismissDialogListener can close it, and it
 * is shown only if the whole table is built without error.
 */
package com.zalnero.form.Sales;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class OrderDetailListener implements View.OnClickListener {
    final  OrdersPlaced ordersPlaced;

    OrderDetailListener(OrdersPlaced ordersplaced) {
        ordersPlaced = ordersplaced;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The order id comes from the parent of the clicked view, so whatever holds the
            // clickable view must have been given the order id as its view id.
            int i = ((View) view.getParent()).getId();
            // Each tap creates a new Dialog and overwrites the shared reference, even if a later
            // step fails and the dialog is never shown.
            ordersPlaced.dialog = new Dialog(ordersPlaced);
            ordersPlaced.dialog.setContentView(R.layout.lydialogdetallepedido);

            Button button;
            TextView textview;
            button = (Button) ordersPlaced.dialog.findViewById(R.id.cerrardialogbtn);
            ordersPlaced.dialog.setTitle("Detalle del pedido");
            button.setOnClickListener(new DismissDialogListener(this));
            TableLayout tablelayout = (TableLayout) ordersPlaced.dialog.findViewById(R.id.tabladetallepedido);
            // Header row with a blue background and white titles; its eight titles match, in the
            // same order, the eight cells each data row adds below.
            TableRow tablerow = new TableRow(ordersPlaced);
            tablerow.setBackgroundColor(Color.BLUE);
            tablerow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textview = new TextView(ordersPlaced);
            textview.setText("ID");
            textview.setPadding(2, 0, 5, 0);
            textview.setTextColor(Color.WHITE);
            textview.setGravity(Gravity.CENTER_HORIZONTAL);
            tablerow.addView(textview);
            textview = new TextView(ordersPlaced);
            textview.setText("CodProducto");
            textview.setPadding(2, 0, 5, 0);
            textview.setTextColor(Color.WHITE);
            textview.setGravity(Gravity.CENTER_HORIZONTAL);
            tablerow.addView(textview);
            textview = new TextView(ordersPlaced);
            textview.setText("Nombre");
            textview.setPadding(2, 0, 5, 0);
            textview.setTextColor(Color.WHITE);
            textview.setGravity(Gravity.CENTER_HORIZONTAL);
            tablerow.addView(textview);
            textview = new TextView(ordersPlaced);
            textview.setText("Cantidad");
            textview.setPadding(2, 0, 5, 0);
            textview.setTextColor(Color.WHITE);
            textview.setGravity(Gravity.CENTER_HORIZONTAL);
            tablerow.addView(textview);
            textview = new TextView(ordersPlaced);
            textview.setText("Precio");
            textview.setPadding(2, 0, 5, 0);
            textview.setTextColor(Color.WHITE);
            textview.setGravity(Gravity.CENTER_HORIZONTAL);
            tablerow.addView(textview);
            textview = new TextView(ordersPlaced);
            textview.setText("Total");
            textview.setPadding(2, 0, 5, 0);
            textview.setTextColor(Color.WHITE);
            textview.setGravity(Gravity.CENTER_HORIZONTAL);
            tablerow.addView(textview);
            textview = new TextView(ordersPlaced);
            textview.setText("Impuesto");
            textview.setPadding(2, 0, 5, 0);
            textview.setTextColor(Color.WHITE);
            textview.setGravity(Gravity.CENTER_HORIZONTAL);
            tablerow.addView(textview);
            textview = new TextView(ordersPlaced);
            textview.setText("Monto Total");
            textview.setPadding(2, 0, 5, 0);
            textview.setTextColor(Color.WHITE);
            textview.setGravity(Gravity.CENTER_HORIZONTAL);
            tablerow.addView(textview);
            // The header gets layout weight 0, while data rows get growing weights from k.
            tablelayout.addView(tablerow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0.0F));
            // The static cache is replaced on every tap, so it always holds the detail of the last
            // order opened.
            OrdersPlaced.ordersCache = ServerApi.loadOrderDetail(String.valueOf(i));
            List<OrderRow> rows = new ArrayList<OrderRow>();
            int n = OrdersPlaced.ordersCache.getNames().length;
            for (int j = 0; j < n; j++) {
                // each detail line is "@@"-separated
                String[] parts = OrdersPlaced.split(OrdersPlaced.ordersCache.nameAt(j), "@@");
                // Each line must yield at least eight parts: the first three parse as integers and
                // the fourth, fifth and eighth as floats. A shorter or non-numeric line throws,
                // and the catch below then skips the dialog.
                rows.add(new OrderRow(Integer.valueOf(parts[0]).intValue(), Integer.valueOf(parts[1]).intValue(), Integer.valueOf(parts[2]).intValue(), Float.valueOf(parts[3]).floatValue(), Float.valueOf(parts[4]).floatValue(), parts[5], parts[6], Float.valueOf(parts[7]).floatValue()));
            }

            OrderRow orderrow;
            float f = 0.0F;
            // k starts at 1 and rises with each row, so the Nth data row is added with layout
            // weight N.
            int k = 1;
            for (Iterator<OrderRow> iterator = rows.iterator(); iterator.hasNext(); k++) {
                orderrow = (OrderRow) iterator.next();
                TableRow tablerow1 = new TableRow(ordersPlaced);
                tablerow1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // i is reused here as the detail row's id and is no longer the order id, which was
                // already passed to loadOrderDetail above.
                i = orderrow.id;
                f = orderrow.quantity;
                float f1 = orderrow.total;
                String productCode = orderrow.productCode;
                String productName = orderrow.productName;
                Float float1 = Float.valueOf(orderrow.tax);
                tablerow1.setId(i);
                textview = new TextView(ordersPlaced);
                textview.setText(String.valueOf(i));
                textview.setTextColor(Color.BLUE);
                textview.setPadding(2, 0, 4, 0);
                textview.setGravity(Gravity.CENTER_HORIZONTAL);
                tablerow1.addView(textview);
                textview = new TextView(ordersPlaced);
                textview.setText(productCode);
                textview.setTextColor(Color.BLACK);
                textview.setPadding(2, 0, 6, 0);
                textview.setGravity(Gravity.CENTER_HORIZONTAL);
                tablerow1.addView(textview);
                textview = new TextView(ordersPlaced);
                textview.setText(productName);
                textview.setTextColor(Color.BLACK);
                textview.setGravity(Gravity.CENTER_HORIZONTAL);
                tablerow1.addView(textview);
                textview = new TextView(ordersPlaced);
                // The quantity cell must be added before f is overwritten with the unit price on
                // the next line.
                textview.setText(String.valueOf(f));
                textview.setTextColor(Color.BLACK);
                textview.setGravity(Gravity.CENTER_HORIZONTAL);
                tablerow1.addView(textview);
                // Unit price is total divided by quantity, rounded to two decimals; for example,
                // total 25.5 and quantity 3 give 8.5. A quantity of 0 does not throw: float
                // division yields Infinity or NaN, which Math.round turns into Long.MAX_VALUE or
                // 0.
                f = (float) ((double) Math.round((f1 / f) * 100D) / 100D);
                textview = new TextView(ordersPlaced);
                textview.setText(String.valueOf(f));
                textview.setTextColor(Color.BLACK);
                textview.setGravity(Gravity.CENTER_HORIZONTAL);
                tablerow1.addView(textview);
                textview = new TextView(ordersPlaced);
                // The total and tax cells show the raw float values without rounding.
                textview.setText(String.valueOf(f1));
                textview.setTextColor(Color.RED);
                textview.setGravity(Gravity.CENTER_HORIZONTAL);
                tablerow1.addView(textview);
                textview = new TextView(ordersPlaced);
                textview.setText(String.valueOf(float1));
                textview.setTextColor(Color.RED);
                textview.setGravity(Gravity.CENTER_HORIZONTAL);
                tablerow1.addView(textview);
                // The grand total is tax plus total rounded to two decimals; for example, tax 3.06
                // plus total 25.5 gives 28.56.
                float1 = Float.valueOf(float1.floatValue() + f1);
                f1 = (float) ((double)Math.round((float)float1.floatValue() * 100D) / 100D);
                textview = new TextView(ordersPlaced);
                textview.setText(String.valueOf(f1));
                textview.setTextColor(Color.RED);
                textview.setGravity(Gravity.CENTER_HORIZONTAL);
                tablerow1.addView(textview);
                tablerow1.setBackgroundResource(R.drawable.row_borders);
                tablelayout.addView(tablerow1, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, k));
            }

            // The dialog is shown only after every row has been built, so a parse or network
            // failure leaves nothing on screen.
            ordersPlaced.dialog.show();
            return;
        } catch (Exception exception) {
            // Any exception is caught and its message discarded; the user sees no error.
            exception.getMessage();
        }
    }
}
