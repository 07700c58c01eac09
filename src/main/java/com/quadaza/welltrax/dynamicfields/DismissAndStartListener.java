/*
 * Click handler for an alert. It closes the alert and a separate printing dialog, then starts an
 * activity from the layout builder with the intent it was given.
 */
package com.quadaza.welltrax.dynamicfields;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.quadaza.welltrax.utility.WelltraxCustomAlert;

/** for onclick in alerts */
class DismissAndStartListener implements WelltraxCustomAlert.OnClickListener{

	final DynamicLayoutBuilder pn;
	final Dialog printingDialog;
	final Intent intentForListenerCall;

	DismissAndStartListener(DynamicLayoutBuilder dph, Dialog printingDialog, Intent intentForListenerCall){
		pn = dph;
		this.printingDialog = printingDialog;
		this.intentForListenerCall = intentForListenerCall;
	}

	@Override
	public void onClick(AlertDialog alert) {
		alert.dismiss();
		printingDialog.dismiss();
		// Runs only after both dialogs are dismissed, and uses the intent captured at
		// construction.
		pn.startActivity(intentForListenerCall);
	}
}
