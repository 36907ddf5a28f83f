/*
 * Activity that lets the user pick a date range for product sales statistics. `onCreate` sets the
 * layout and custom title, wires the back button, and keeps the from and to date pickers in
 * package-private fields that other classes in the package can read. The result text view is kept
 * in a private field. The consult button gets an `EstProductVendidosSearchListener` built with
 * this activity.
 */
package com.zalnero.form.Sales;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnero.form.GPS.ServerApi;
import com.zalnero.form.R;

public class EstProductVendidos extends Activity {
    DatePicker fromPicker;
    DatePicker toPicker;
    private TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            // The custom title must be requested before setContentView.
            boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

            setContentView(R.layout.lyselectestadisticas);

            if (customTitle)
            {
                getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
            }
        }
        catch (Exception ex)
        {
        }

        ((ImageButton)findViewById(R.id.buttonback))
                .setOnClickListener(new EstProductVendidosBackListener(this));

        // Loads the device id into `ServerApi` before the consult button is wired, so it is
        // already set by the time a search click arrives.
        ServerApi.fetchDeviceId(this);
        this.fromPicker = ((DatePicker)findViewById(R.id.datepickerdesde));
        this.toPicker = ((DatePicker)findViewById(R.id.datepickerhasta));
        // FOCUS_BLOCK_DESCENDANTS keeps the picker's child views from
        // taking focus.
        this.fromPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The "to" picker gets the same focus rule as the "from" picker.
        this.toPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Private, so only this class reaches it directly.
        this.resultText = ((TextView)findViewById(R.id.textoresultestadistica));
        ((Button)findViewById(R.id.resultconsultar))
                .setOnClickListener(new EstProductVendidosSearchListener(this));
    }
}
