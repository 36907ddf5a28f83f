package com.zalnero.form.Sales;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.zalnero.form.R;

public class MenuEstadisticasSales extends Activity {
    /**
     * One listener instance is shared by both statistics buttons below.
     */
    private View.OnClickListener clickListener = new MenuEstadisticasListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            // 7 is Window.FEATURE_CUSTOM_TITLE. It must be requested before setContentView, and
            // failures fall back to the default title.
            boolean customTitle = requestWindowFeature(7);

            setContentView(R.layout.lymenuestpedidos);

            if (customTitle)
            {
                getWindow().setFeatureInt(7, R.layout.lytittle);
            }
        }
        catch (Exception localException1)
        {
        }

        ((ImageButton)findViewById(R.id.buttonback))
                .setOnClickListener(new MenuEstadisticasBackListener(this));

        Button bestadisticasventa = (Button)findViewById(R.id.pedidosrealizadosBtn);
        Button bestadisticainventario = (Button)findViewById(R.id.ProductosVendidosBtn);

        bestadisticasventa.setOnClickListener(this.clickListener);
        bestadisticainventario.setOnClickListener(this.clickListener);
    }
}
