/*
 * Shows the products sold between the two dates sent as the "fecha1" and "fecha2" extras, in the
 * orders layout under its own title. onCreate stores the dates in static fields, adds a header
 * row, shows a progress dialog and starts a thread running a DelayedRunnable that wraps
 * LoadProductsTask together with the row-building code to post afterwards. That code reads the
 * static productsSource, turns each entry into a ProductRow with split, adds one four-cell row per
 * product and ends with a blank footer. It closes the dialog on both success and failure.
 */
package com.zalnero.form.Sales;

import android.app.Activity;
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
 * Lists products sold between the two dates passed in the intent. It reuses the orders layout with
 * a new title, and its rows come from productsSource, read on the UI thread once the loader thread
 * has finished.
 */
public class ProductosVendidos extends Activity {
    /**
     * Static and shared by every instance. It is read once the loader thread has finished.
     */
    public static LookupTable productsSource;
    /**
     * Set from the intent in onCreate before the loader thread starts; being static, each new
     * screen replaces the range of any earlier one.
     */
    static String
        startDate = "",
        endDate = "";
    /**
     * Created before the loader starts and dismissed by the posted code on both of its paths.
     */
    ProgressDialog progressDialog;
    public float total;

    // Splits the first string at every occurrence of the second; empty pieces are skipped except the last one.
    private static String[] split(String strToParse,String strSeparator)
    {
      Vector vstResult;
      int i,iSpr,iStart=0;
      String sAux;
      String[] stResult={};

      try{
        vstResult = new Vector();
        // Example: split("@@7@@x", "@@") finds separators at 0 and 3, drops the empty piece before
        // index 0, keeps "7" and then the trailing "x", giving {"7", "x"}.
        iSpr = strToParse.indexOf(strSeparator);
        while (iSpr != -1) {
          // Empty pieces between separators are not kept, so a blank field moves every later field
          // down one index.
          if (iSpr > iStart) {
            sAux = strToParse.substring(iStart, iSpr);
            vstResult.addElement(sAux);
          }
          iStart = iSpr + strSeparator.length();
          iSpr = strToParse.indexOf(strSeparator, iStart);
        }

        // The last piece is always added, even when it is empty, so without an exception the
        // result has at least one element.
        sAux = strToParse.substring(iStart, strToParse.length());
        vstResult.addElement(sAux);
        stResult = new String[vstResult.size()];

        for (i = 0; i < vstResult.size(); i++)
          stResult[i] = vstResult.elementAt(i).toString();

      }catch(Exception er){ }

      // Empty only when an exception, such as one from a null argument, was swallowed above.
      return(stResult);
    }
    
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
		try {
			// requestWindowFeature must come before setContentView; any failure here is ignored
			// and the default title stays.
			boolean iscustomtitulo = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.lyordersplaced);
			if (iscustomtitulo) {
				this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
			}
		} catch (Exception er) {
		
		}
        // Retitles the shared orders layout, so it has to run after setContentView, once textView1
        // exists.
        TextView titulo = (TextView) findViewById(R.id.textView1);
        titulo.setText("Productos Vendidos");    
		ImageButton backbttn = (ImageButton) findViewById(R.id.buttonback);
        backbttn.setOnClickListener(new CloseActivityListener(this));
         
        TableLayout tl;
        try {
            Intent intent = getIntent();
            // getExtras() is null for an intent with no extras; the throw reaches the catch, which
            // returns before any load starts.
            startDate = intent.getExtras().getString("fecha1");
            endDate   = intent.getExtras().getString("fecha2");
            // The server address and device id are refreshed before the loader thread below is
            // started.
            ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
            ServerApi.fetchDeviceId(this);
            
            tl = (TableLayout) findViewById( R.id.tablelistadopedidos );
            // Header of five cells: four titles that match the four product columns, plus one
            // blank cell.
            TableRow tr = new TableRow( this );
            tr.setBackgroundColor(Color.BLUE);
      	  tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView salesid = new TextView(this);
            salesid.setText("CodigoProducto");
            salesid.setPadding(2, 0, 5, 0);
            salesid.setTextColor(Color.WHITE);
            salesid.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(salesid);
            
            TextView client = new TextView(this);
            client.setText("NombreProducto");
            client.setPadding(2, 0, 5, 0);
            client.setTextColor(Color.WHITE);
            client.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(client);
            
            TextView date = new TextView(this);
            date.setText("Fecha");
            date.setPadding(2, 0, 5, 0);
            date.setTextColor(Color.WHITE);
            date.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(date);
            
            TextView prod = new TextView(this);
            prod.setText("Cantidad");
            prod.setPadding(2, 0, 5, 0);
            prod.setTextColor(Color.WHITE);
            prod.setGravity(Gravity.CENTER_HORIZONTAL);
            tr.addView(prod);

            TextView null_cell = new TextView(this);
            null_cell.setText(" ");
            null_cell.setPadding(2,0,5,0);
            tr.addView(null_cell);
            
            // Weight 0 gives the header no share of spare height, unlike the weighted product rows
            // below.
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT,
                                    0.0F );
            tl.addView( tr, params );
        } catch(Exception e) {
            // Leaving here skips both the progress dialog and the load.
            return;
        }
        try {
        	
        // Shown before the thread starts, so the posted code always has a dialog to dismiss.
        this.progressDialog = ProgressDialog.show(ProductosVendidos.this,"","Cargando.Por favor espere...",true);
        LoadProductsTask loadTask = new LoadProductsTask();
        // The loader posts the table building below to the UI thread once it has ended, so
        // productsSource is filled before it is read.
        Thread loaderThread = new Thread(new DelayedRunnable(this, loadTask, () -> {
        try {
        // A first entry with code -1 counts as a connection error: the error runnable is queued
        // and the loop below still runs over the same entries. A still-null productsSource throws
        // here and the catch closes the dialog.
        if (productsSource.getNames().length > 0 && productsSource.codeAt(0) == -1 ) {
            this.runOnUiThread(new ProductosVendidosConnectionErrorRunnable(this));
        }
            List products = new ArrayList();
            int length = productsSource.getNames().length;
            for(int i=0;i<length;i++){
                // Each entry needs at least five "@@"-separated fields, and field 0 must be an
                // integer because it becomes the row id. Otherwise the throw skips to the catch,
                // no further rows are added and the dialog is closed.
                String[] data = split(productsSource.nameAt(i),"@@");
                // Exactly five fields go to ProductRow as strings; fields past index 4 are ignored
                // and nothing is parsed yet.
                products.add(new ProductRow(data[0], data[1], data[2], data[3], data[4]));
            }
            Iterator iter;
            int type;
            total=0;
            // type starts at 1 and grows by one per product, acting as the row's layout weight;
            // after n products it is n + 1, the weight the footer then gets.
            for(iter = products.iterator(), type=1;iter.hasNext();type++){
            	ProductRow p = (ProductRow)iter.next();
                TableRow tr = new TableRow( this );
      	    tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            	 
                String rid = p.id; // id de la tabla.
                String codigo = p.productCode;
                String producto = p.productName;
                String fecha = p.date;
                String cantidad = p.quantity;
                // The id is parsed only here, in the second loop, so rows before a bad id are
                // already in the table when the throw ends the loop.
                tr.setId(Integer.valueOf(rid));
                
                TextView col1 = new TextView(this);
                col1.setText( codigo );
                col1.setTextColor(Color.BLUE);
                col1.setPadding(2,0,4,0);
                col1.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col1);
                
                TextView col2 = new TextView(this);
                col2.setText( producto );
                col2.setTextColor(Color.BLACK);
                col2.setPadding(2,0,6,0);
                col2.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col2);
                
                TextView col3 = new TextView(this);
                col3.setText( fecha );
                col3.setTextColor(Color.BLACK);
                col3.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col3);
                
                TextView col4 = new TextView(this);
                col4.setText( cantidad );
                col4.setTextColor(Color.RED);
                col4.setGravity(Gravity.CENTER_HORIZONTAL);
                tr.addView(col4);

               tr.setBackgroundResource(R.drawable.row_borders);
               tr.setPadding(0,15,0,15);
                
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                                        TableLayout.LayoutParams.FILL_PARENT,
                                        TableLayout.LayoutParams.WRAP_CONTENT,
                                        type
                                        );
                tl.addView( tr, params );
            }
            
            // Footer of four blank cells, one per column; unlike the orders screen, it shows no
            // total.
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
            
            tr.setBackgroundResource(R.drawable.row_borders);
            tr.setPadding(0,15,0,15);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                                        TableLayout.LayoutParams.FILL_PARENT,
                                        TableLayout.LayoutParams.WRAP_CONTENT,
                                        type
                                        );
            tl.addView( tr, params );
            // Closed only once the footer is added, so the full table is visible when the dialog
            // goes away.
            this.progressDialog.dismiss();
            
        } catch ( Exception e ) {
            // A failed load or a malformed entry ends the rows here and closes the dialog.
            this.progressDialog.dismiss();
        }
        }));
        // Started last, after the header and the dialog already exist.
        loaderThread.start();
        } catch ( Exception e ) {
            // The message is read and dropped, so a failure here leaves only the header on screen.
            e.getMessage();
        }
    }
}
