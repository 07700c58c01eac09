package com.quadaza.welltrax.utility;

/*
 * Interface which others can
 * implement in order to set user
 * action listeners to the Alert Dialog
 */
public interface DialogListenerInterface {

    /*
     * Receives the user's positive or negative response to the dialog
     */
    void result(WellTraxDialog.WelltraxDialogResult welltraxDialogResult);
}
