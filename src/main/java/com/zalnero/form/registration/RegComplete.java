/*
 * Final registration screen. It opens the local database, wires the finish button to
 * FinishRegistrationListener and stores the server address from the intent in
 * ServerApi.serverBaseUrl. It also builds todayText as day-month-year from Date's older getters,
 * adding 2 to the zero-based month and 1900 to the year. dataStore and todayText are
 * package-visible.
 */
package com.zalnero.form.registration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

import java.util.Date;

public class RegComplete extends Activity
{
    private Date today;
    String todayText;
    SfmaDatabaseHelper dataStore = null;
    private android.view.View.OnClickListener finishListener = new FinishRegistrationListener(this);         

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        dataStore = new SfmaDatabaseHelper(this);
        
        setContentView(R.layout.lyregcompleto);
        
        Button finishButton = (Button)findViewById(R.id.RegComFinalizar);
        finishButton.setOnClickListener(finishListener);
        
        ServerApi.serverBaseUrl = this.getIntent().getExtras().getString("server");

        today = new Date();
        todayText = String.valueOf(today.getDate()) + "-" + String.valueOf(today.getMonth() + 2) + "-" + String.valueOf(today.getYear() + 1900);
    }    
}
