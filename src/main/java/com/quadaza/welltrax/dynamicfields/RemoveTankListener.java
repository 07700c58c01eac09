/*
 * Dialog button handler that takes an added tank back out of the builder's tank list, refreshes
 * the tank spinner so the tank is no longer offered, then closes the clicked dialog and the stored
 * alert.
 */
package com.quadaza.welltrax.dynamicfields;

import android.app.AlertDialog;
import android.content.DialogInterface;

import quadaza.com.globalutilities.maintenance.model.Tank;

/** removes the added tank from the tank list and dismisses both dialogs */
class RemoveTankListener implements DialogInterface.OnClickListener{

	final DynamicLayoutBuilder pn;
	final Tank addedTank;
	final AlertDialog alertDialog;

	RemoveTankListener(DynamicLayoutBuilder dph, Tank tank, AlertDialog alert){
		pn = dph;
		addedTank = tank;
		alertDialog = alert;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		pn.tankList.remove(addedTank);
		pn.setTankListInTankSpinner();
		dialogInterface.dismiss();
		alertDialog.dismiss();
	}
}
