/*
 * Wraps a platform AlertDialog.Builder to show a titled message with one of three button sets. The
 * pressed button is reported to a DialogListenerInterface. The builder is created once per
 * instance and show() fills and displays it. Each button's click listener stores the matching
 * WelltraxDialogResult in dialogResult and then passes it to the listener.
 */
package com.quadaza.welltrax.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class WellTraxDialog {

    AlertDialog.Builder dialogBuilder = null;
    WelltraxDialogResult dialogResult = null;
    DialogListenerInterface listener = null;

    public WellTraxDialog(Context mActivity, DialogListenerInterface listener){
        dialogBuilder =  new AlertDialog.Builder(mActivity);
        this.listener = listener;
    }

    /**
     * Turns off cancelling by the back key or an outside touch. Call it before show(), because the
     * builder applies its settings when it creates the dialog.
     */
    public void doNotCancelOnClickOutside(){
        dialogBuilder.setCancelable(false);
    }
    public enum WellTraxButtonStyle{
        ButtonOkCancel,ButtonYesNo,ButtonOk
    }
    public enum WelltraxDialogResult {
        ResultOk,ResultCancel,ResultYes,ResultNo;
    }

    /**
     * Labels are fixed English strings. The three enum values each pick a button set, so the
     * default branch is reached by no current value.
     */
    public WelltraxDialogResult show(String title,String msg, WellTraxButtonStyle dialogStyle){
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        switch (dialogStyle) {
            case ButtonOkCancel:
                dialogBuilder.setPositiveButton("Ok", ok);
                dialogBuilder.setNegativeButton("Cancel", cancel);
                break;

            case ButtonYesNo:
                dialogBuilder.setPositiveButton("Yes", Yes);
                dialogBuilder.setNegativeButton("No", No);
                break;

            case ButtonOk:
                dialogBuilder.setPositiveButton("Ok",ok);
                break;

            default:
                break;
        }
        // show() on the builder returns as soon as the dialog is displayed, so the pressed button
        // arrives later through listener.result. dialogResult is cleared first so that it holds
        // only this dialog's answer.
        dialogResult = null;
        dialogBuilder.show();
        return dialogResult;
    }

    /**
     * Each of the four listeners records its result in dialogResult before forwarding it. The
     * listener must be non-null by the time any button can be pressed.
     */
    android.content.DialogInterface.OnClickListener ok =new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogResult = WellTraxDialog.WelltraxDialogResult.ResultOk;
            listener.result(dialogResult);
        }
    };

    android.content.DialogInterface.OnClickListener cancel = new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogResult = WellTraxDialog.WelltraxDialogResult.ResultCancel;
            listener.result(dialogResult);
        }
    };

    android.content.DialogInterface.OnClickListener Yes =new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogResult = WellTraxDialog.WelltraxDialogResult.ResultYes;
            listener.result(dialogResult);
        }
    };

    android.content.DialogInterface.OnClickListener No = new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogResult = WellTraxDialog.WelltraxDialogResult.ResultNo;
            listener.result(dialogResult);
        }
    };
}
