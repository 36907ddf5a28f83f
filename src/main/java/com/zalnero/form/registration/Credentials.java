/*
 * Runs the credential check screen: it shows the lycredentials layout, wires the check button to
 * CredentialsClickListener, and takes the server address from the launching intent when none is
 * set. checkCanInstall asks that server whether a user and password may install and reduces the
 * reply to 1, 0 or -2.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;

import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class Credentials extends Activity
{
    /**
     * This flag is static, so once it is set, every new instance calls finish as it is created.
     */
    public static boolean closeRequested = false; 
    Button checkButton; 
    ProgressDialog progressDialog;    
    String userName, password;
    
    private android.view.View.OnClickListener checkUserListener = new CredentialsClickListener(this);

    public static int checkCanInstall(String userName, String password)
    {
        // The value stays -2 when the reply is null or the request throws. Callers therefore get
        // -2 for no answer, 1 for a positive count and 0 for any other number.
        int returnValue = -2;
        HttpHelper reader;
        String sRetorno;
        int iIndice;
        String strUrl;
        try
        {    
            strUrl = ServerApi.getServerUrl();            
            strUrl = (new StringBuilder(String.valueOf(strUrl))).append("?CheckCanInstall=0&User=").append(userName).append("&Pass=").append(password).toString();
            
            reader = new HttpHelper(strUrl);
            sRetorno = reader.getResponseLongTimeout();
            if(sRetorno != null)
            {
                // The body must be a bare integer. "3" gives 1, "0" or "-1" gives 0, and text that
                // is not a number throws and gives -2.
                iIndice = Integer.parseInt(sRetorno);
                
                if (iIndice > 0)                    
                { 
                    returnValue = 1; 
                }
                else
                {
                    returnValue = 0; 
                }
            }            
        }
        catch (Exception e)
        {
            returnValue = -2;
            Log.d("error", e.getMessage()); 
        }
        
        return returnValue;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        if (closeRequested) 
        {
            finish();
        }
        
        setContentView(R.layout.lycredentials);

        checkButton = (Button)findViewById(R.id.checkuser); 
        checkButton.setOnClickListener(checkUserListener);
        // Only an empty address is replaced. The intent must then carry extras, because getExtras
        // returns null when there are none.
        if (ServerApi.serverBaseUrl.equals(""))
            ServerApi.serverBaseUrl = this.getIntent().getExtras().getString("server");
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }
}
