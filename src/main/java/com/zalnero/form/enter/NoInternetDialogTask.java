/*
 * Runnable that shows the no-connection alert over the EnterScr it was built with. Ok goes to a
 * retry listener and Cancel to one that closes the screen, and both reach the screen through this
 * task.
 */
package com.zalnero.form.enter;

import android.app.AlertDialog;

final class NoInternetDialogTask implements Runnable {
    final EnterScr screen;

    NoInternetDialogTask(EnterScr scr)
    {
        screen = scr;
    }

    public final void run() {
        /* No se pudo verificar conexion a internet */
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        builder
        .setMessage("No se pudo verificar la conexion a internet en este dipositivo. Presione OK para intentarlo nuevamente.")
        .setCancelable(true)
        .setPositiveButton("Ok", new NoInternetRetryListener(NoInternetDialogTask.this));
        builder.setNegativeButton("Cancelar", new NoInternetCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
