/*
 * Activity that lists stored forms in a table. It opens the database helper, adds a blue header
 * row, then adds one row per form from getFormHeads holding its id, its name and a delete button.
 * Close and delete clicks go to listeners that receive this activity. Setup and table building
 * each run in their own try block whose exceptions are ignored, so a failure leaves the screen
 * with whatever was built up to that point.
 */
package com.zalnero.form.forms;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnero.form.Classes.FormDefinition;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.R;

import java.util.List;

public class FormAdmin extends Activity
{
	SfmaDatabaseHelper formManager = null;
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
        	// requestWindowFeature must be called before setContentView, and its result decides
        	// whether the custom title layout is applied afterwards.
        	boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        	setContentView(R.layout.lyformadmin);
        	if (customTitle)
        	{
        		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
        	}
            formManager=new SfmaDatabaseHelper(this);
        }
        catch (Exception e) {}
        // This runs outside the try block, so it relies on setContentView having loaded the layout
        // that holds buttonback.
        ImageButton btnClose = (ImageButton)findViewById(R.id.buttonback);
        btnClose.setOnClickListener(new FormAdminCloseListener(this));
        
        try
        {
	        TableLayout tablalistadoforms = (TableLayout)findViewById(R.id.tablelistadoforms);
	        TableRow filatablas = null;
	        TextView label = null;
	        //encabezados tabla
	        filatablas = new TableRow(this);
	        // Header row: white text on blue, with an empty third cell so the header lines up with
	        // the delete-button column.
	        filatablas.setBackgroundColor(Color.BLUE);
	        filatablas.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	        label = new TextView(this);
	        label.setText("ID");
	        label.setPadding(2,0,5,0);
	        label.setTextColor(Color.WHITE);
	        label.setGravity(Gravity.CENTER_HORIZONTAL);
	        filatablas.addView(label);
	        label = new TextView(this);
	        label.setText("Nombre formulario");
	        label.setPadding(2,0,5,0);
	        label.setTextColor(Color.WHITE);
	        label.setGravity(Gravity.CENTER_HORIZONTAL);
	        filatablas.addView(label);
	        label = new TextView(this);
	        label.setText("   ");
	        label.setPadding(2,0,5,0);
	        label.setGravity(Gravity.CENTER_HORIZONTAL);
	        filatablas.addView(label);
	        tablalistadoforms.addView(filatablas,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT, 0));
	        //fin de encabezados de tabla
	        
	        List<FormDefinition> datos = formManager.getFormHeads();
	        // If getFormHeads returns an empty list, only the header row is shown.
	        int contador = 1;
	        for (FormDefinition forma:datos)
	        {
		        filatablas = new TableRow(this);
		        filatablas.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		        String id = String.valueOf(forma.getFormId());
		        String nombre = forma.getName();
		        // The row's view id is set to the form id, so a form with id 7 gives a row with id
		        // 7 and the row identifies which form it lists.
		        filatablas.setId(Integer.parseInt(id));
		        //columnas: 0 = id, 1 = nombre, 2 = boton para eliminar
		        label = new TextView(this);
		        label.setText(String.valueOf(id));
		        label.setTextColor(Color.BLACK);
		        label.setGravity(Gravity.CENTER_HORIZONTAL);
		        filatablas.addView(label);
		        
		        label = new TextView(this);
		        label.setText(nombre);
		        label.setTextColor(Color.BLACK);
		        label.setGravity(Gravity.CENTER_HORIZONTAL);
		        filatablas.addView(label);
		        ImageButton btnDelete = new ImageButton(this);
		        btnDelete.setImageResource(R.drawable.cross);
		        btnDelete.setPadding(2,0,8,0);
		        btnDelete.setBackgroundColor(Color.TRANSPARENT);
		        // Each row gets its own listener instance, built only from this activity, and the
		        // button becomes the row's third child.
		        btnDelete.setOnClickListener(new FormAdminDeleteListener(this));
		        filatablas.addView(btnDelete);
		        filatablas.setBackgroundResource(R.drawable.row_borders); //esto agrega los bordes
		        filatablas.setPadding(0,15,0,15);
		        tablalistadoforms.addView(filatablas,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT, contador++));
	        }
        }
        catch (Exception e) {}
    }
}
