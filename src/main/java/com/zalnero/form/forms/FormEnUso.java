/*
 * Activity that shows every stored form as a radio button in one group and checks the form
 * currently marked in use. It reads the in-use entries and the form headers from the database
 * helper. Each button gets a listener built from this activity, and the back button gets a close
 * listener.
 */
package com.zalnero.form.forms;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zalnero.form.Classes.FormDefinition;
import com.zalnero.form.Classes.FormRef;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.R;

import java.util.List;

public class FormEnUso extends Activity
{
	SfmaDatabaseHelper formManager = null;
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
        	boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        	setContentView(R.layout.lyformenuso);
        	if (customTitle)
        	{
        		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
        	}
        	formManager=new SfmaDatabaseHelper(this);
        }
        catch (Exception e) {}
        ImageButton btnClose = (ImageButton)findViewById(R.id.buttonback);
        btnClose.setOnClickListener(new FormUsoCloseListener(this));
        TableLayout tablalistadoforms = (TableLayout)findViewById(R.id.tableformenuso);
        RadioGroup rbox;
        String id_seleccionado = "";
        rbox = new RadioGroup(this);
        rbox.setOrientation(RadioGroup.VERTICAL);
        
        List<FormRef> forma_seleccionada = formManager.getFormsEnUso(); //esto obtiene cual es la seleccionada.
        for (FormRef forma:forma_seleccionada)
        {
        	// The value is overwritten on each pass, so the last entry wins: entries with ids 3
        	// and 5 leave "5". An empty list leaves "", and then no button is checked.
        	id_seleccionado = String.valueOf(forma.getFormId());
        }
       
        List<FormDefinition> datos = formManager.getFormHeads();
        String nombre;
        String id;
        int ID;
        TableRow filatablas = new TableRow(this);
        
        for (FormDefinition forma:datos)
        {
	        id = String.valueOf(forma.getFormId());
	        nombre = forma.getName();
	        ID = Integer.parseInt(id);
	        RadioButton radiobut = new RadioButton(this);
	        rbox.addView(radiobut);
	        radiobut.setText(nombre);
	        // The button's view id equals the form id, which is what tells the buttons apart
	        // inside the group.
	        radiobut.setId(ID);
	        // Ids are compared as strings, so "5" matches the form whose getFormId is 5.
	        if (id_seleccionado.compareTo("") != 0)
	        {
		        if(id_seleccionado.compareTo(id) == 0)
		        {
			        radiobut.setChecked(true);
		        }
	        }
	        radiobut.setOnClickListener(new FormUsoSelectListener(this));
        }
        // All buttons sit in one RadioGroup inside a single row, so checking one unchecks the
        // others.
        filatablas.addView(rbox);
        tablalistadoforms.addView(filatablas,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT, 0));
    }
}
