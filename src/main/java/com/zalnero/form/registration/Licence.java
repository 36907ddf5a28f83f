/*
 * Shows the licence screen, with both the accept button and the decline button handled by
 * LicenceClickListener. The server address from the intent is stored in ServerApi.serverBaseUrl on
 * create and on every resume, and cleared on pause, so the shared address is set only while this
 * screen is in front.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class Licence extends Activity
{
    private android.view.View.OnClickListener licenceListener = new LicenceClickListener(this);    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lylicence);
        Button acceptButton = (Button)findViewById(R.id.licAcepto);
        acceptButton.setOnClickListener(licenceListener);
        
        Button noAcceptButton = (Button)findViewById(R.id.licNoAcepto);
        noAcceptButton.setOnClickListener(licenceListener);
        
        ServerApi.serverBaseUrl = this.getIntent().getExtras().getString("server");
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        ServerApi.serverBaseUrl = this.getIntent().getExtras().getString("server");
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        ServerApi.serverBaseUrl = "";
    }
}
