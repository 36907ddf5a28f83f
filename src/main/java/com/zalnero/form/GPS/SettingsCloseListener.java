/*
 * Click listener that finishes the Settings activity, with no other action.
 */
package com.zalnero.form.GPS;

import android.view.View;

    final class SettingsCloseListener implements View.OnClickListener {
        final Settings settings;

        SettingsCloseListener(Settings settings) {
            this.settings = settings;
        }

        public final void onClick(View view) {
            settings.finish();
        }
    }
