/*
 * Runnable that opens the Horarios activity from the screen it holds, and uses that screen as the
 * intent's context.
 */
package com.zalnero.form.enter;

import android.content.Intent;

import com.zalnero.form.GPS.Horarios;

final class OpenHorariosTask implements Runnable {

    final EnterScr screen;

    OpenHorariosTask(EnterScr scr)
    {
        screen = scr;
    }

    public final void run() {
	    Intent horarioIntent = new Intent(screen, Horarios.class);	
	    screen.startActivity(horarioIntent);
    }
}
