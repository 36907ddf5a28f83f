package com.zalnero.form.forms;

final class ProgressIncrementThread extends Thread {
    final ProgressThread progressThread;

    ProgressIncrementThread(ProgressThread progressthread) {
        super();
        this.progressThread = progressthread;
    }

    @Override
    public final void run()
    {
        progressThread.forms.progressDialog.incrementProgressBy(1);
    }
}
