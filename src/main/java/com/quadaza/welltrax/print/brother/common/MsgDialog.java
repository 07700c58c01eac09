/*
 * Turns print-job events into on-screen feedback and listener callbacks. A single ProgressDialog
 * is created on first use and reused for every later progress message. Completion and error both
 * dismiss it first. When there is no listener, completion is announced with a broadcast limited to
 * this app's package.
 */
package com.quadaza.welltrax.print.brother.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.quadaza.welltrax.print.PrintConstants;

/**
 * Shows the state of a Brother print job: a progress dialog while it runs, an alert when it
 * fails. Each state is also handed to the optional listener. MsgHandle calls it on the main
 * thread.
 */
public class MsgDialog {

    /**
     * One callback for each show method, each receiving the same message string that the dialog
     * displays.
     */
    public interface OnMsgDialogListener {
        void onProgress(String str);

        void onCompleted();

        void onError(String str);
    }

    private final Context context;
    private final OnMsgDialogListener listener;
    private ProgressDialog progressDialog;

    public MsgDialog(Context context) {
        this(context, null);
    }

    public MsgDialog(Context context, OnMsgDialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    void showProgress(String message) {
        if (canShow()) {
            // Created once and not cancellable by the user, so it stays up until completion or
            // error dismisses it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
        // The listener is notified even when no dialog could be shown, for example when the
        // context is not an Activity.
        if (listener != null)
            listener.onProgress(message);
    }

    void showCompleted() {
        // With a listener, only onCompleted is called. With no listener, PRINT_IS_FINISHED is
        // broadcast to this package instead.
        dismissProgress();
        if (listener != null)
            listener.onCompleted();
        else context.sendBroadcast(new Intent(PrintConstants.PRINT_IS_FINISHED).setPackage(context.getPackageName()));
    }

    void showError(String message) {
        dismissProgress();
        // The alert has a single OK button with no action of its own. Pressing it just closes the
        // alert.
        if (canShow()) {
            new AlertDialog.Builder(context)
                    .setTitle("Printer Error")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        if (listener != null)
            listener.onError(message);
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && canShow())
            progressDialog.dismiss();
    }

    /** Dialogs need a screen that is still open. */
    private boolean canShow() {
        // A non-Activity context, or an Activity that is finishing, suppresses every dialog, while
        // listener calls still go out.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
