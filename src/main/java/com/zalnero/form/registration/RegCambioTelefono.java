/*
 * Moves a registration to this device. The user types a user name and password, the server returns
 * the account numbers tied to them, and the chosen number is sent together with this device's id.
 * requestAccountNumbers checks the fields on the UI thread and passes the work to a background
 * CambioTelefonoResultRunnable. retrieveAccounts puts either an error or a single-choice list into
 * the shared dialogBuilder. updateAccount posts the selection, saves the returned login id and
 * records today's date in the local server table.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.Classes.SyncRecord;
import com.zalnero.form.GPS.HttpHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.Date;

public class RegCambioTelefono extends Activity
{
    Button loginButton; 
    ProgressDialog progressDialog;
    String user;
    String password; 
    /**
     * requestAccountNumbers and updateAccount each build a new builder, and the later steps add
     * messages or items to it, so what it shows depends on the most recent call.
     */
    AlertDialog.Builder dialogBuilder;
    /**
     * Filled from the server reply. It stays null until a retrieval succeeds, and updateAccount
     * checks for that before sending anything.
     */
    String[] accountNumbers;
    int selectedAccount;
    /**
     * True only after a non-empty list has been placed in dialogBuilder.
     */
    boolean accountsLoaded;    
    private Date today;
    /**
     * Day-month-year text built in onCreate and stored as the data of the server record.
     */
    private String todayText;
    /**
     * Created in onCreate. updateAccount uses it on success.
     */
    SfmaDatabaseHelper dataStore = null;
    private android.view.View.OnClickListener clickListener = new CambioTelefonoClickListener(this);
    
    /**
     * Returns a status: 1 when a list was loaded, 2 when the credentials were rejected, 3 for no
     * reply or an HTML page, and 0 for an empty list or an exception.
     */
    final int retrieveAccounts()
    {
        int returnValue = 0;
        try
        {    
            String url = ServerApi.getServerUrl();            
            // The user and password are URL-encoded, so a space or & in them cannot split the
            // query.
            url = url + "?GetAccountNumbers=1&User=" + Uri.encode(user) + "&Password=" + Uri.encode(password);

            HttpHelper reader = new HttpHelper(url);
            String response = reader.getResponseLongTimeout();
            if (response == null)
            { 
                returnValue = 3; 
            }
            else
            {
                // A reply that does not start with OK is either an HTML page, treated like no
                // reply, or a rejection, reported as invalid credentials.
                if(!response.startsWith("OK"))
                {
                    if (response.startsWith("<!DOCTYPE"))
                    {
                        returnValue = 3; 
                    }
                    else
                    {                        
                        dialogBuilder.setMessage("Usuario o Password invalidos...");
                        returnValue = 2; 
                    }                    
                }
                else
                {
                    // The numbers follow the first comma: "OK,111,222" gives two entries. "OK,,"
                    // splits into an empty array and returns 0. A reply with no comma becomes a
                    // single entry that includes the OK.
                    accountNumbers = response.substring(response.indexOf(",") + 1).split(",");
                    if (accountNumbers.length > 0)
                    {
                        // -1 means no item starts out checked. The choice is reported to
                        // CambioTelefonoSelectListener.
                        dialogBuilder.setSingleChoiceItems(accountNumbers, -1, new CambioTelefonoSelectListener(this));
                        accountsLoaded = true;
                        returnValue = 1; 
                    }
                    else
                        returnValue = 0; 
                }                
            }
            
        }
        catch (Exception e)
        {
            returnValue = 0;
            Log.d("error", "" + e.getMessage()); 
        }
        return returnValue;
    }

    // Reads the credentials and retrieves the account numbers in the background
    static void requestAccountNumbers(RegCambioTelefono telefono)
    {
        try
        {
            // A new builder is made for each attempt, so the message from an earlier try does not
            // carry over.
            telefono.dialogBuilder = new AlertDialog.Builder(telefono);
            telefono.accountsLoaded = false;
            telefono.user = ((EditText)telefono.findViewById(R.id.UCambioUsuario)).getText().toString();
            telefono.password = ((EditText)telefono.findViewById(R.id.UCambioPassword)).getText().toString();
            // The user name is checked before the password, so when both are blank only the user
            // prompt appears.
            if (telefono.user.compareTo("") != 0)
            {
                if (telefono.password.compareTo("") != 0)
                {
                    // The user cannot cancel this spinner, so it stays up until code dismisses it.
                    telefono.progressDialog = ProgressDialog.show(telefono, "Gestor de ventas", "Recuperando Numeros ...", true);
                    telefono.progressDialog.setCancelable(false);
                    new Thread(new CambioTelefonoResultRunnable(telefono)).start();
                }
                else
                    telefono.dialogBuilder.setMessage("Introduzca su password!").setNegativeButton("OK", new CambioTelefonoDismissListener(telefono)).create().show();
            }
            else
                telefono.dialogBuilder.setMessage("Introduzca un usuario valido!").setNegativeButton("OK", new CambioTelefonoDismissListener(telefono)).create().show();
        }
        catch (Exception e)
        {
            Log.d("error", "" + e.getMessage());
        }
    }
    
    /**
     * Sends the account at accountNumberIndex, which must lie inside accountNumbers, together with
     * the typed credentials and this device's id. On an OK reply it saves the id that follows the
     * comma, replaces the local server record, stores the server address and shows a success
     * dialog whose button goes to StartMainDialogListener. Any other reply posts its own error
     * dialog to the UI thread.
     */
    public final void updateAccount(int accountNumberIndex)
    {
        boolean exitoso = false;
        dialogBuilder = new AlertDialog.Builder(this);
        // The credentials are read from the fields again instead of from the stored user and
        // password, so edits made after the lookup are the ones sent.
        String user = ((EditText)findViewById(R.id.UCambioUsuario)).getText().toString();
        String pass = ((EditText)findViewById(R.id.UCambioPassword)).getText().toString();
                
        String response;
        boolean showDialog = false;
        if (accountNumbers != null)
        {
            String url = "?UpdateData=1&User=" + Uri.encode(user) + "&Password=" + Uri.encode(pass) + "&Pin=" + ServerApi.fetchDeviceId(this) + "&Number=" + accountNumbers[accountNumberIndex]; 
            url = ServerApi.getServerUrl() + url;
            HttpHelper request = new HttpHelper(url);
            response = request.getResponseLongTimeout();
            if (response != null)
            {
                if (response.startsWith("OK"))
                {
                    String loginId = response.substring(response.indexOf(",") + 1).trim();
                    ServerApi.saveId(this.getApplicationContext(), loginId);
                    
                    //Graba el sServer
                    dataStore.deleteAllServer();
                    SyncRecord syncRec = new SyncRecord();
                    syncRec.setData(todayText);
                    syncRec.setTableName("");
                    dataStore.insertServer(syncRec);
                    
                    dialogBuilder.setMessage("Actualizacion Exitosa");
                    exitoso = true;
                    showDialog = true;
                    
                    ServerApi.saveServerWork(this, ServerApi.serverBaseUrl);
                }
                else
                {
                    if (response.startsWith("<!DOCTYPE"))
                    {
                        // An HTML page and any other reply that is not OK each get their own
                        // dialog. showDialog stays false, so the shared builder is not shown as
                        // well.
                        runOnUiThread(new PhoneChangeConnectionDialog(this));
                    } else                    
                        runOnUiThread(new PhoneChangeErrorReplyDialog(this));                    
                }                
            } else            
                runOnUiThread(new PhoneChangeNoReplyDialog(this));
        } else        
            dialogBuilder.setMessage("Debe recuperar los numeros primero");
        
        if (exitoso)        
            dialogBuilder.setNegativeButton("OK", new StartMainDialogListener(this));
        else
            dialogBuilder.setNegativeButton("OK", new CambioTelefonoDismissListener(this));

        // Only the success path sets showDialog, so that is the only path where this method shows
        // the builder.
        if (showDialog)
        {
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyregcambio);
        dataStore = new SfmaDatabaseHelper(this);

        loginButton = (Button)findViewById(R.id.UCambioTelefonoLogin);
        loginButton.setOnClickListener(clickListener);
        
        Button noAcceptButton = (Button)findViewById(R.id.UCambioTelefonoNoAcepto); 
        noAcceptButton.setOnClickListener(clickListener);                
        
        // getDate gives the day of the month. getMonth is zero-based and gets 2 added, and getYear
        // counts from 1900, so 1900 is added back.
        today = new Date();
        todayText = String.valueOf(today.getDate()) + "-" + String.valueOf(today.getMonth() + 2) + "-" + String.valueOf(today.getYear() + 1900);
        
        // The server extra is required here. A launch without extras throws because getExtras
        // returns null.
        ServerApi.serverBaseUrl = this.getIntent().getExtras().getString("server");
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }
}
