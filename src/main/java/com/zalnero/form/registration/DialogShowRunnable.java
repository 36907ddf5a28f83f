/*
 * Displays a dialog from the builder the owner's activity keeps in dialogBuilder, so the title,
 * message and buttons must be set on it before this runs.
 */
package com.zalnero.form.registration;

final class DialogShowRunnable implements Runnable {
    final CambioTelefonoResultRunnable owner;

    DialogShowRunnable(CambioTelefonoResultRunnable owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.activity.dialogBuilder.create();
        owner.activity.dialogBuilder.show();
    }
}
