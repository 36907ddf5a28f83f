/*
 * Menu activity with two statistics buttons, one for placed orders and one for products sold. Both
 * share a single `MenuEstadisticasListener`, which receives the clicked view. The back button gets
 * its own `MenuEstadisticasBackListener`.
 */
package com.zalnero.form.Sales;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.zalnero.form.R;

public class MenuEstadisticasSales extends Activity {
    /**
     * Built when the activity is constructed, before `onCreate`, and holding this activity.
     */
    private View.OnClickListener clickListener = new MenuEstadisticasListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            // The custom title must be requested before setContentView, and
            // failures fall back to the default title.
            boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

            setContentView(R.layout.lymenuestpedidos);

            if (customTitle)
            {
                getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lytittle);
            }
        }
        catch (Exception ex)
        {
        }

        ((ImageButton)findViewById(R.id.buttonback))
                .setOnClickListener(new MenuEstadisticasBackListener(this));

        Button bestadisticasventa = (Button)findViewById(R.id.pedidosrealizadosBtn);
        Button bestadisticainventario = (Button)findViewById(R.id.ProductosVendidosBtn);

        // Both buttons use the same listener instance, so it must tell them apart by the view it
        // receives.
        bestadisticasventa.setOnClickListener(this.clickListener);
        bestadisticainventario.setOnClickListener(this.clickListener);
    }
}
