/*
 * Registers this device for a company account. validateAndRegister reads the name, surname, phone
 * and account code and stops at the first field that is empty or contains a space. Otherwise it
 * builds the Register query into requestUrl and starts CorporativoRegisterTask in the background
 * behind a progress dialog the user cannot cancel. submitRegistration sends a query, saves the
 * returned id on success and turns the reply into a status. The server address is set from the
 * intent on create and resume and cleared on pause.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class RegCorporativo extends Activity
{
    Button acceptButton;
    AlertDialog.Builder dialogBuilder;
    ProgressDialog progressDialog;
    /**
     * Holds only the query part of the registration request. submitRegistration adds the server
     * URL in front of it.
     */
    String requestUrl;
    private android.view.View.OnClickListener clickListener = new CorporativoClickListener(this);

    // Sends the registration query; 0 = registered, 2 = server message, 3 = connection problem
    static int submitRegistration(RegCorporativo corporativo, String query)
    {
        String url = ServerApi.getServerUrl() + query;
        String response = new com.zalnero.form.GPS.HttpHelper(url).getResponseLongTimeout();
        if (response != null)
        {
            // "OK,abc" saves "abc" as the id. A reply of just "OK" saves "OK", because indexOf
            // returns -1 and substring starts at 0.
            if (response.startsWith("OK"))
            {
                ServerApi.saveId(corporativo.getApplicationContext(), response.substring(response.indexOf(",") + 1).trim());
                return 0;
            }
            // A reply that is not HTML is shown as it is, and an empty body becomes a connection
            // message. An HTML page or a null reply falls through to 3.
            if (!response.startsWith("<!DOCTYPE"))
            {
                String message = response.equals("") ? "Problema con la conexion" : response;
                corporativo.dialogBuilder.setMessage(message);
                return 2;
            }
        }
        return 3;
    }

    // Validates the entered data and starts the device registration in the background
    static void validateAndRegister(RegCorporativo corporativo)
    {
        corporativo.dialogBuilder = new AlertDialog.Builder(corporativo);
        String nombre = ((EditText)corporativo.findViewById(R.id.UCorpNombre)).getText().toString();
        String apellido = ((EditText)corporativo.findViewById(R.id.UCorpApellido)).getText().toString();
        String telefono = ((EditText)corporativo.findViewById(R.id.UCorpTelefono)).getText().toString();
        String cuenta = ((EditText)corporativo.findViewById(R.id.UCorpCuenta)).getText().toString();
        int result;
        // The checks run in field order and stop at the first failure, so only one message
        // appears. A name "a b" fails on its space before the surname is read.
        if (nombre.compareTo("") == 0)
        {
            corporativo.dialogBuilder.setMessage("Debe de especificar su Nombre");
            result = 2;
        }
        else if (nombre.indexOf(' ') != -1)
        {
            corporativo.dialogBuilder.setMessage("El Nombre especificado es invalido. Compruebe que no existan espacios");
            result = 2;
        }
        else if (apellido.compareTo("") == 0)
        {
            corporativo.dialogBuilder.setMessage("Debe de especificar su Apellido");
            result = 2;
        }
        else if (apellido.indexOf(' ') != -1)
        {
            corporativo.dialogBuilder.setMessage("El Apellido especificado es invalido. Compruebe que no existan espacios");
            result = 2;
        }
        else if (telefono.compareTo("") == 0)
        {
            corporativo.dialogBuilder.setMessage("Debe de especificar su Telefono");
            result = 2;
        }
        else if (telefono.indexOf(' ') != -1)
        {
            corporativo.dialogBuilder.setMessage("El Telefono especificado es invalido. Compruebe que no existan espacios");
            result = 2;
        }
        else if (cuenta.compareTo("") == 0)
        {
            corporativo.dialogBuilder.setMessage("Debe de especificar un Codigo de cuenta");
            result = 2;
        }
        else if (cuenta.indexOf(' ') != -1)
        {
            corporativo.dialogBuilder.setMessage("El codigo de cuenta especificado es invalido");
            result = 2;
        }
        else
        {
            // This is the only path that leaves result at -1. Every value is URL-encoded except
            // the e-mail, which is sent blank.
            corporativo.requestUrl = "?Register=" + ServerApi.getDefaultFlag() + "&ID=" + ServerApi.fetchDeviceId(corporativo) + "&Nombre="
                    + Uri.encode(nombre) + "&Apellido=" + Uri.encode(apellido) + "&Telefono=" + Uri.encode(telefono) + "&Correo=&Empresa=" + Uri.encode(cuenta)
                    + "&IDClaseCuenta=" + ServerApi.statusOk;
            corporativo.progressDialog = ProgressDialog.show(corporativo, "Gestor de ventas", "Registrando Dispositivo ...", true);
            corporativo.progressDialog.setCancelable(false);
            new Thread(new CorporativoRegisterTask(corporativo)).start();
            result = -1;
        }
        // The button is added on every path, including the one that started the background task,
        // so the builder always has it whenever it is shown.
        corporativo.dialogBuilder.setNegativeButton("OK", new CorporativoDismissListener(corporativo));
        // A validation failure is shown by posting ShowCorporativoAlertRunnable to the UI thread.
        // The -1 path shows nothing here.
        if (result == 2)
            corporativo.runOnUiThread(new ShowCorporativoAlertRunnable(corporativo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyregcorporativo);
        acceptButton = (Button)findViewById(R.id.UCorpAcepto);
        acceptButton.setOnClickListener(clickListener);
        
        Button cancelButton = (Button)findViewById(R.id.UCorpNoAcepto);
        cancelButton.setOnClickListener(clickListener);
        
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
