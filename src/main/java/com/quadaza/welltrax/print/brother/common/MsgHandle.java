/*
 * Lets any thread report print progress, completion or errors. Each send method posts a Message to
 * a Handler tied to the main looper, and handleMessage passes it on to the matching MsgDialog
 * method on that thread.
 */
package com.quadaza.welltrax.print.brother.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Carries the state of a print job from the printing thread to the main thread, where the
 * MsgDialog shows it.
 */
public class MsgHandle extends Handler {

    private static final int PROGRESS = 1;
    private static final int COMPLETED = 2;
    private static final int ERROR = 3;

    private final MsgDialog dialog;

    public MsgHandle(Context context, MsgDialog dialog) {
        // Binding to the main looper, rather than the caller's, lets this be created on any thread
        // while dialogs still run on the main thread.
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    public void sendProgress(String message) {
        obtainMessage(PROGRESS, message).sendToTarget();
    }

    public void sendCompleted() {
        obtainMessage(COMPLETED).sendToTarget();
    }

    public void sendError(String message) {
        obtainMessage(ERROR, message).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        // A null dialog turns every message into a no-op.
        if (dialog == null)
            return;
        // Any what code other than the three constants falls through the switch and is ignored.
        switch (msg.what) {
            case PROGRESS:
                dialog.showProgress((String) msg.obj);
                break;
            case COMPLETED:
                dialog.showCompleted();
                break;
            case ERROR:
                dialog.showError((String) msg.obj);
                break;
        }
    }
}
