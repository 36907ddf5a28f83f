/*
 * When run, moves Forms' progress dialog forward by one step. It reaches Forms through the
 * DelayedIncrementThread it was built with.
 */
package com.zalnero.form.forms;

final class ProgressIncrementThread extends Thread {
    final DelayedIncrementThread progressThread;

    ProgressIncrementThread(DelayedIncrementThread progressthread) {
        super();
        this.progressThread = progressthread;
    }

    @Override
    public final void run()
    {
        progressThread.forms.progressDialog.incrementProgressBy(1);
    }
}
