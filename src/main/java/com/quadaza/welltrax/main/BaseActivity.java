/*
 * Base activity that owns one progress dialog and gives helpers for opening other activities.
 * showProgressDialog always builds a fresh spinner dialog into the shared field.
 * showProgressDialogMessage reuses that dialog while it is visible, and dismissProgress closes
 * whatever the field holds. The launch helpers add FLAG_ACTIVITY_CLEAR_TOP and can finish this
 * activity first. The progress variants show a dialog and close it again before launching.
 */
package com.quadaza.welltrax.main;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Each showProgressDialog call overwrites this reference, so dismissProgress reaches only the
     * latest dialog.
     */
    protected ProgressDialog progressDialog;

    protected void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    protected void showProgressDialog(int messageId) {
        showProgressDialog(getString(messageId));
    }

    /**
     * Changes the text while the held dialog is showing. If no dialog is showing, a new one is
     * shown with the message.
     */
    protected void showProgressDialogMessage(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else {
            showProgressDialog(message);
        }
    }

    protected void showProgressDialogMessage(int messageId) {
        showProgressDialogMessage(getString(messageId));
    }

    protected void dismissProgress() {
        // Skipped while the activity is finishing. The field keeps its reference after closing and
        // is not set to null.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
    }

    public void genericStartActivity(Class<?> tClass,boolean finish){
        Intent intent = new Intent(this, tClass);
        // With CLEAR_TOP, if the target is already in the task, the activities above it are
        // removed and the existing instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish() only marks this activity to close, so the startActivity call below still runs.
        if (finish)
            finish();
        startActivity(intent);
    }

    public void genericStartActivity(Intent intent,boolean finish){
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (finish)
            finish();
        startActivity(intent);
    }

    public void genericStartActivityWithProgress(Class<?> tClass,String message,boolean finish){
        showProgressDialog(message);
        dismissProgress();
        genericStartActivity(tClass, finish);
    }

    public void genericStartActivityWithProgress(Intent intent,String message,boolean finish){
        showProgressDialog(message);
        dismissProgress();
        genericStartActivity(intent, finish);
    }
}
