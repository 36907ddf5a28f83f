/*
 * Click listener that finishes the Horarios activity, closing the screen with no other action.
 */
package com.zalnero.form.GPS;

import android.view.View;

    final class HorariosCloseListener implements View.OnClickListener {
        final Horarios horarios;

        HorariosCloseListener(Horarios horarios) {
            this.horarios = horarios;
        }

        public final void onClick(View view) {
    horarios.finish();
        }
    }
