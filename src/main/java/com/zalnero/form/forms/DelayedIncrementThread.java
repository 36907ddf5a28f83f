/*
 * Background thread that sleeps about one second and then starts a ProgressIncrementThread,
 * passing itself along with its forms field.
 */
package com.zalnero.form.forms;

final class DelayedIncrementThread extends Thread {
    final Forms forms;

    DelayedIncrementThread(Forms forms) {
        super();
        this.forms = forms;
    }

    @Override
    public final void run()
    {
        try
        {
            // Any failure of the sleep, interruption included, is ignored, so the progress thread
            // is still started.
            Thread.sleep(1000);                                     
        }
        catch (Exception e)
        {
            ;
        }            
        new ProgressIncrementThread(this).start();
    }
}
