/*
 * Runs logout steps: finishLogout on the calling thread, then a background thread that creates a
 * transaction database backup and calls cleanBackups. Errors on that thread are logged and not
 * passed back to the caller.
 */
package com.quadaza.welltrax.utility;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.quadaza.welltrax.database.BackupDB;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;

public class LogoutProcess {
	Context mCtx = null;
	VehicleInspectionDetails mVehicleActivity = null;
	public LogoutProcess(Context ctx, VehicleInspectionDetails vehicleActivity) {
		mCtx = ctx;
		mVehicleActivity = vehicleActivity;
	}
	/**
	 * With this constructor mVehicleActivity stays null.
	 */
	public LogoutProcess(Context ctx) {
		mCtx = ctx;
	}
	public void start() {
		finishLogout();
		new Thread() {
			public void run() {
				Log.i("Welltrax","VehicleInspection.java run() ");				
				try {
					// Looper.prepare throws if the thread already has a Looper, so it is called
					// only when none exists.
					if(Looper.myLooper()==null){
						Looper.prepare();
					}
					BackupDB bdb = new BackupDB();
					bdb.createTransactionDbBackup();
					bdb.cleanBackups();

				} catch (Exception e) {
					Log.e("Welltrax", "error:"+e.getMessage(), e);
					Looper.myLooper().quit();
				}
			}
		}.start();
	}

	public void finishLogout() {
	}
}
