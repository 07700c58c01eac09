/*
 * Closes whichever alert reports the click, and leaves every other dialog and the activity as they
 * are.
 */
package com.quadaza.welltrax.dynamicfields;

import android.app.AlertDialog;

import com.quadaza.welltrax.utility.WelltraxCustomAlert;

/** for onclick in alerts */
class DismissAlertListener implements WelltraxCustomAlert.OnClickListener{

	final DynamicLayoutBuilder pn;

	DismissAlertListener(DynamicLayoutBuilder dph){
		pn = dph;
	}

	@Override
	public void onClick(AlertDialog alert) {
		alert.dismiss();
	}
}
