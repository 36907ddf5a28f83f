/*
 * Help screen. It asks for a custom title bar, loads the help layout and, if the feature was
 * granted, installs the title layout. The back button goes to CloseHelpListener, and the shared
 * server address is cleared on pause.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class RegHelp extends Activity
{   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // requestWindowFeature must come before setContentView. Any exception in this block is
            // swallowed, so the screen still opens without the custom title.
            boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
            setContentView(R.layout.lyhelp);
            if (customTitle)            
                getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
        }
        catch (Exception e)        
        {
            ;
        }
        
        ImageButton backButton = (ImageButton)findViewById(R.id.buttonback);
        backButton.setOnClickListener(new CloseHelpListener(this));   
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ServerApi.serverBaseUrl = "";
    }
}
