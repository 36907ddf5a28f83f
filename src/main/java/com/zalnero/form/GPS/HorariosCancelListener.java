/*
 * Click listener that closes the Horarios screen by finishing the activity, with no other action.
 */
package com.zalnero.form.GPS;

import android.view.View;

    final class HorariosCancelListener implements View.OnClickListener {
        final Horarios horarios;

        HorariosCancelListener(Horarios horarios) {
            this.horarios = horarios;
        }

        public final void onClick(View view) {
    horarios.finish();
        }
    }
