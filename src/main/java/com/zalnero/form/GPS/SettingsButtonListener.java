/*
 * One click listener is shared by the Settings screen and its password dialog, and it dispatches
 * on the clicked view id. The change-password button builds and shows the dialog and wires both of
 * its buttons back to settings.buttonClickListener. The save button stores the server URL and
 * closes the screen. Inside the dialog, cancel closes it, and change checks the current password
 * and the confirmation before saving the new one.
 */
package com.zalnero.form.GPS;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnero.form.R;

/**
 * Settings listeners
 */

    final class SettingsButtonListener implements View.OnClickListener {
        final Settings settings;

        SettingsButtonListener(Settings settings) {
            this.settings = settings;
        }

        public final void onClick(View view) {
            switch(view.getId()) {
                case R.id.settingscambiarpassword:
                    // The dialog is kept on settings so its own buttons, which share
                    // settings.buttonClickListener, can later reach it and its fields.
                    settings.dialog = new Dialog(settings);
                    settings.dialog.setTitle("Cambio de Password");
                    settings.dialog.setContentView(R.layout.lycambiopassword);
                    Button changePassBtn = (Button)settings.dialog.findViewById(R.id.cambiopasswordcambiar);
                    Button cancelChangePassBtn = (Button)settings.dialog.findViewById(R.id.cambiopasswordcancelar);
                    cancelChangePassBtn.setOnClickListener(settings.buttonClickListener);
                    changePassBtn.setOnClickListener(settings.buttonClickListener);
                    // The dialog can also be dismissed with the back key, not only through its
                    // cancel button.
                    settings.dialog.setCancelable(true);
                    settings.dialog.show();
                    break;

                case R.id.guardarconfigbtn:
                    Editable urlText = settings.urlEditText.getText();
                    String url = urlText.toString();
                    // The URL text is saved exactly as typed, then the activity finishes.
                    ServerApi.saveServerUrl(settings,url);
                    settings.finish();
                    break;

                // Both dialog cases rely on settings.dialog having been created by the
                // change-password case first.
                case R.id.cambiopasswordcancelar:
                    settings.dialog.cancel();
                    break;

                case R.id.cambiopasswordcambiar: //Debo Verificar los diferentes pass
                    Editable aPass = ((EditText)settings.dialog.findViewById(R.id.cambiarpasswordactual)).getText();
                    Editable nPass = ((EditText)settings.dialog.findViewById(R.id.cambiarpasswordnuevo)).getText();
                    Editable cPass = ((EditText)settings.dialog.findViewById(R.id.cambiarpasswordconfirmar)).getText();

                    // compareTo returns 0 only for identical strings. A mismatch with the stored
                    // password shows a toast and keeps the dialog open.
                    if(aPass.toString().compareTo(ServerApi.getSavedPassword(settings)) == 0){
                        // The new password and its confirmation must match exactly. On success the
                        // password is saved and the dialog closed; otherwise the dialog stays open
                        // for another try.
                        if(nPass.toString().compareTo(cPass.toString()) == 0){
                          ServerApi.savePassword(settings,nPass.toString());
                          settings.dialog.cancel();
                        }
                        else{
                            Toast.makeText(settings, "Passwords No Coinciden", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(settings, "Password actual invalido", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
