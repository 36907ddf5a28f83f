/*
 * Country selection screen that lists six countries in a ListView, with a tap handled by
 * ServerSelectListener. The static closeRequested flag makes every new instance call finish as it
 * is created.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalnero.form.R;

public class RegPais extends Activity
{
    public static boolean closeRequested = false;
    ListView countryList;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        if (closeRequested) 
        {
            finish();
        }
        
        setContentView(R.layout.lyregpais);
        countryList = (ListView)findViewById(R.id.listpaises);
        String paises[] = {
            "Costa Rica", "El Salvador", "Guatemala", "Honduras", "Nicaragua", "Panama"
        };
        // This ArrayAdapter constructor needs R.layout.text_view to have a TextView as its root,
        // because it writes each name into that view.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.text_view, paises);

        countryList.setAdapter(adapter);
        countryList.setOnItemClickListener(new ServerSelectListener(this));        
    }
}
