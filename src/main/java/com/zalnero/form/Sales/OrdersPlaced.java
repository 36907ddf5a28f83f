/*
 * Shows the orders placed between the two dates sent as the "fecha1" and "fecha2" extras. onCreate
 * stores the dates in static fields, builds the header row at once, shows a progress dialog and
 * starts a thread whose OrdersPlacedLoaderRunnable runs LoadOrdersTask and then posts the
 * row-building code back to the UI thread. That code reads the static ordersSource, uses split to
 * turn each entry into a SaleLine, adds one row per order with a detail button, sums the prices
 * into total and ends with a footer row. It closes the dialog on both its success and its failure
 * path.
 */
package com.zalnero.form.Sales;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Lists the orders for a date range as a table. It has a header, one row per order with a detail
 * button, and a footer with the summed price. Rows come from ordersSource, which is read on the UI
 * thread once the loader thread has finished.
 */
public class OrdersPlaced extends Activity {
    /**
     * Static, so it is shared by every instance in the process. ordersSource is read once the
     * loader thread has finished.
     */
    public static LookupTable ordersSource, ordersCache;
    /**
     * Read from the intent in onCreate before the loader thread starts; being static, each new
     * OrdersPlaced screen overwrites the range left by an earlier one.
     */
    static String
        startDate = "",
        endDate = "";
    /**
     * Created on the UI thread before the loader starts; only the posted row-building code
     * dismisses it.
     */
    ProgressDialog progressDialog;
    Dialog dialog;
    /**
     * Sum of order prices without tax; it is reset to zero each time the rows are built and is
     * printed in the footer.
     */
    public float total;

    // Splits the first string at every occurrence of the second; empty pieces are skipped except the last one.
    public static String[] split(String strToParse,String strSeparator)
    {
      Vector vstResult;
      int i,iSpr,iStart=0;
      String sAux;
      String[] stResult={};

      try{
        vstResult = new Vector();
        // Example: split("a@@@@b@@", "@@") finds separators at 1, 3 and 6, keeps "a" and "b",
        // skips the empty piece between 3 and 3, and adds the empty trailing piece, giving {"a",
        // "b", ""}.
        iSpr = strToParse.indexOf(strSeparator);
        while (iSpr != -1) {
          // A separator at the very start, or two in a row, leaves an empty piece that is not
          // kept, so every later field moves down one index.
          if (iSpr > iStart) {
            sAux = strToParse.substring(iStart, iSpr);
            vstResult.addElement(sAux);
          }
          // The search resumes after the whole separator, so it never matches inside a separator
          // it has already consumed.
          iStart = iSpr + strSeparator.length();
          iSpr = strToParse.indexOf(strSeparator, iStart);
        }

        // The piece after the last separator is always added, even when it is empty, so without an
        // exception the result has at least one element.
        sAux = strToParse.substring(iStart, strToParse.length());
        vstResult.addElement(sAux);
        stResult = new String[vstResult.size()];

        for (i = 0; i < vstResult.size(); i++)
          stResult[i] = vstResult.elementAt(i).toString();

      }catch(Exception er){ }

      // The empty array comes back only when an exception, such as one from a null argument, was
      // caught above.
      return(stResult);
    }
    
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
		try {
			// requestWindowFeature has to run before setContentView; if any of this throws, the
			// error is ignored and the screen carries on without the custom title.
			boolean iscustomtitulo = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.lyordersplaced);
			if (iscustomtitulo) {
				this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
			}
		} catch (Exception er) {
		
		}
		ImageButton backbttn = (ImageButton) findViewById(R.id.buttonback);
	    // The back button is wired before the table, so it still works when the try below returns
	    // early.
	    backbttn.setOnClickListener(new OrdersPlacedBackListener(this));
    	 
        TableLayout tl;
        try {
            Intent intent = getIntent();
            // getExtras() returns null for an intent with no extras; the throw lands in the catch,
            // which returns before any load is started.
            startDate = intent.getExtras().getString("fecha1");
            endDate   = intent.getExtras().getString("fecha2");
            // The server address and device id are refreshed before the loader thread below is
            // started.
            ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
            ServerApi.fetchDeviceId(this);
            
            tl = (TableLayout) findViewById( R.id.tablelistadopedidos );
            TableRow tr = new TableRow( this );
            // Header row of ten cells; order rows later add nine cells and the footer seven, so
            // the number of cells differs from row to row.
            tr.setBackgroundColor(Color.BLUE);
      	  tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView salesid = new TextView(this);
            salesid.setText("ID");
            salesid.setPadding(2, 0, 5, 0);
            salesid.setTextColor(Color.WHITE);
            salesid.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(salesid);
            
            TextView date = new TextView(this);
            date.setText("Fecha");
            date.setPadding(2, 0, 5, 0);
            date.setTextColor(Color.WHITE);
            date.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(date);
            
            TextView clientid = new TextView(this);
            clientid.setText("CodCliente");
            clientid.setPadding(2, 0, 5, 0);
            clientid.setTextColor(Color.WHITE);
            clientid.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(clientid);
            
            TextView client = new TextView(this);
            client.setText("Cliente");
            client.setPadding(2, 0, 5, 0);
            client.setTextColor(Color.WHITE);
            client.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(client);

            TextView status = new TextView(this);
            status.setText("Estado");
            status.setPadding(2, 0, 5, 0);
            status.setTextColor(Color.WHITE);
            status.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(status);

            TextView amount = new TextView(this);
            amount.setText("Monto");
            amount.setPadding(2,0,5,0);
            amount.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(amount);

            TextView tax = new TextView(this);
            tax.setText("Impuesto");
            tax.setPadding(2, 0, 5, 0);
            tax.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(tax);

            // This TextView named total hides the float field total until the end of this try
            // block; the row-building code below sits outside it and uses the field.
            TextView total = new TextView(this);
            total.setText("Monto Total");
            total.setPadding(2, 0, 5, 0);
            total.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(total);

            TextView detail = new TextView(this);
            detail.setText("Detalle");
            detail.setPadding(2, 0, 5, 0);
            detail.setTextColor(Color.WHITE);
            detail.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(detail);

            TextView null_cell = new TextView(this);
            null_cell.setText(" ");
            null_cell.setPadding(2,0,5,0);
            tr.addView(null_cell);
            
            // Weight 0 gives the header no share of spare height, while the order rows below get
            // growing weights.
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT,
                                    0.0F );
            tl.addView( tr, params );
        } catch(Exception e) {
            // Leaving here means no progress dialog and no load; the screen keeps only what was
            // built so far.
            return;
        }
        try {
        	
            // Shown before the thread starts, so the posted code always finds a dialog to dismiss.
            this.progressDialog = ProgressDialog.show(OrdersPlaced.this,"","Cargando.Por favor espere...",true);
            LoadOrdersTask loadTask = new LoadOrdersTask();
            // The loader posts the table building below to the UI thread once the load and its
            // one-second pause have ended, so ordersSource is complete before it is read.
            Thread loaderThread = new Thread(new OrdersPlacedLoaderRunnable(this, loadTask, () -> {
            try {
            // A first entry with code -1 counts as a connection error: the error runnable is
            // queued on the UI thread and the loop below still runs over the same entries. If
            // ordersSource is still null, this line throws and the catch closes the dialog.
            if (ordersSource.getNames().length > 0 && ordersSource.codeAt(0) == -1  ) {
                this.runOnUiThread(new OrdersPlacedConnectionErrorRunnable(this));
            }
            
            List orders = new ArrayList();
            int length = ordersSource.getNames().length;
            for (int i=0;i<length; i++) {
                // Each entry is at least eight fields joined by "@@", and fields 0 and 2 must
                // parse as integers. A short or non-numeric entry throws, and the catch at the end
                // stops all further row building and closes the dialog.
                String[] data = split(ordersSource.nameAt(i),"@@");
                // Fields 0 to 7 go to SaleLine in order, with "0" always as the ninth argument;
                // any field past index 7 is ignored.
                orders.add(new SaleLine(Integer.valueOf(data[0]), data[1], Integer.valueOf(data[2]), data[3], data[4], data[5], data[6], data[7], "0"));
            }
            Iterator iter;
            int type;
            // Here total is the float field, because the header TextView of the same name is out
            // of scope.
            total=0;
            // type starts at 1 and grows by one per order, serving as each row's layout weight;
            // after n orders it is n + 1, the weight the footer then uses.
            for(iter = orders.iterator(), type=1;iter.hasNext();type++){
            	SaleLine p = (SaleLine)iter.next();
                
                TableRow tr = new TableRow( this );
      	      tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      	      
                String rid = String.valueOf(p.id);
                String ccliente = p.code;
                int unid = p.quantity;
                String cliente = p.name;
                String producto = p.description;
                String cantidad = p.category;
                float ref = p.price;
                float impuesto = p.tax;
                // Example: a price of 10.0 with a tax of 1.5 shows 11.5 in the row's total cell
                // but adds only 10.0 to total.
                float tot = ref+impuesto;
                total=total+ref;

                // The order id becomes the row's view id, so a repeated order id gives rows with
                // the same id.
                tr.setId(p.id);
                
                TextView col1 = new TextView(this);
                col1.setText( rid );
                col1.setTextColor(Color.BLUE);
                col1.setPadding(2,0,4,0);
                col1.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col1);
                
                TextView col2 = new TextView(this);
                col2.setText( ccliente );
                col2.setTextColor(Color.BLACK);
                col2.setPadding(2,0,6,0);
                col2.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col2);
                
                TextView col3 = new TextView(this);
                col3.setText( cliente );
                col3.setTextColor(Color.BLACK);
                col3.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col3);
                
                TextView col4 = new TextView(this);
                col4.setText( producto );
                col4.setTextColor(Color.BLACK);
                col4.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col4);
                
                TextView col5 = new TextView(this);
                col5.setText( cantidad );
                col5.setTextColor(Color.RED);
                col5.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col5);
                
                TextView col6 = new TextView(this);
                col6.setText(String.valueOf(ref));
                col6.setTextColor(Color.BLACK);
                col6.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col6);
                
                TextView col7 = new TextView(this);
                col7.setText(String.valueOf(impuesto));
                col7.setTextColor(Color.BLACK);
                col7.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col7);                

                TextView col8 = new TextView(this);
                col8.setText(String.valueOf(tot));
                col8.setTextColor(Color.BLACK);
                col8.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col8);                

                ImageButton detalle = new ImageButton(this);
                detalle.setImageResource(R.drawable.viewbtn);
                detalle.setPadding(2,0,8,0);
                detalle.setBackgroundColor(Color.TRANSPARENT);
                // Each detail button gets a fresh listener that holds only this activity; nothing
                // about the order is passed to it here.
                detalle.setOnClickListener(new OrderDetailListener(this));
                tr.addView(detalle);

                tr.setBackgroundResource(R.drawable.row_borders);
                tr.setPadding(0,15,0,15);
                
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                                        TableLayout.LayoutParams.FILL_PARENT,
                                        TableLayout.LayoutParams.WRAP_CONTENT,
                                        type
                                        );
                // Rows are appended after the header in list order, which follows the order of the
                // entries in ordersSource.
                tl.addView( tr, params );
            }
            
            // Footer row: its sixth cell holds total, in line with the Monto header and the price
            // cells above it.
            TableRow tr = new TableRow( this );
            tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            
            TextView col1 = new TextView(this);
            col1.setText(" ");
            col1.setTextColor(Color.RED);
            col1.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(col1);
            
            TextView col2 = new TextView(this);
            col2.setText(" ");
            col2.setTextColor(Color.RED);
            col2.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(col2);
            
            TextView col3 = new TextView(this);
            col3.setText(" ");
            col3.setTextColor(Color.RED);
            col3.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(col3);
            
            TextView col4 = new TextView(this);
            col4.setText(" ");
            col4.setTextColor(Color.RED);
            col4.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(col4);
            
            TextView col5 = new TextView(this);
            col5.setText("Total: ");
            col5.setTextColor(Color.RED);
            col5.setGravity(Gravity.CENTER_HORIZONTAL);
            col5.setTextSize((float) 16);
            tr.addView(col5);

            TextView col6 = new TextView(this);
            // String.valueOf prints the float as it is, for example 1234.5 as "1234.5", and a sum
            // of 10 million or more in exponent form such as "1.0E7".
            col6.setText(String.valueOf(total));
            col6.setTextColor(Color.BLACK);
            col6.setGravity(Gravity.CENTER_HORIZONTAL);
            col6.setTextSize((float) 18);
            tr.addView(col6);

            TextView col7 = new TextView(this);
            col7.setText(" ");
            col7.setTextColor(Color.RED);
            col7.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(col7);
            
            tr.setBackgroundResource(R.drawable.row_borders);
            tr.setPadding(0,15,0,15);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                                        TableLayout.LayoutParams.FILL_PARENT,
                                        TableLayout.LayoutParams.WRAP_CONTENT,
                                        type
                                        );
            tl.addView( tr, params );
            
            // Closed only once the footer is in place, so the full table is on screen when the
            // dialog goes away.
            this.progressDialog.dismiss();
            } catch ( Exception e ) {
                // A failed load or a malformed entry ends the rows here and closes the dialog.
                this.progressDialog.dismiss();
            }
            }));
            // Started last, after the header and the dialog already exist.
            loaderThread.start();
        } catch ( Exception e ) {
            // The message is read and dropped, so a failure here leaves the header on screen with
            // no rows.
            e.getMessage();
        }
    }
}
