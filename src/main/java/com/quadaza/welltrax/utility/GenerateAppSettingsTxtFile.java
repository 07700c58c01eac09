/*
 * Writes a plain-text diagnostics file of device and app settings under external storage, one
 * "label; value" line each. The values come from SharedPref and the platform. On success it shows
 * a Yes/No prompt about uploading the file to support. The constructor stores the Context in a
 * static field that the write and the prompt both read, so it must run before either.
 */
package com.quadaza.welltrax.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.main.Settings;
import com.quadaza.welltrax.preferences.SharedPref;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GenerateAppSettingsTxtFile extends Settings{

	/**
	 * Static, so each new instance replaces the Context used by every instance.
	 */
	static Context ctx;

	BufferedWriter writer =null;
	FtpUploadListener listener = null;
	public GenerateAppSettingsTxtFile(Context context, FtpUploadListener listenerParam){
		listener = listenerParam;
		ctx= context;
	}

	/**
	 * The target path is the external storage root plus "/Quadaza/log/", the stored driver value
	 * and "Settings". FileWriter throws an IOException if the directory does not exist, and the
	 * method then returns false with no prompt.
	 */
	public boolean createSettingsFile(){
		String outDirectory = Environment.getExternalStorageDirectory().getPath() + "/Quadaza/log/";
		String driver = SharedPref.getString(SharedPref.SharedPrefType.DRIVER,"DRIVER_ID_"+SharedPref.SharedPrefType.DriverType.DRIVER_ID);
		String appSettingsTxtFile = driver + "Settings";
		boolean isGenerated;
		BufferedWriter writer = null;

		try {
			File logFile = new File(outDirectory+appSettingsTxtFile);
			writer = new BufferedWriter(new FileWriter(logFile));
			// A 12-hour clock with an AM/PM marker, such as "02:05:09 PM". It is written after the
			// date that Utils.dateFormatter produces.
			SimpleDateFormat simpleDateformat = new SimpleDateFormat("hh:mm:ss a"); 
			String date = simpleDateformat.format(new Date());
			writer.write("Created on; "+Utils.dateFormatter(new Date())+" at: "+date);
			writer.newLine();
			writer.write("Android OS version; "+android.os.Build.VERSION.RELEASE);
			writer.newLine();
			TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
			String imei;
			// getDeviceId throws SecurityException without the phone-state permission. In that
			// case the line reads "IMEI #; null".
			try {
				imei = telephonyManager.getDeviceId();
			} catch (SecurityException e) {
				imei = null;
			}
			writer.write("IMEI #; "+imei);
			writer.newLine();
			String appVersion = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.APP_VERSION);
			writer.write("Application Version; "+appVersion);
			writer.newLine();
			String serverName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_URL);
			writer.write("server name; "+serverName);
			writer.newLine();
			String orgName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME);
			writer.write("org name; "+orgName);
			writer.newLine();
			String deviceId = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.DEVICE_ID);
			writer.write("device id; "+deviceId);
			writer.newLine();
			// Closing here flushes the file before the prompt. The second close in finally has no
			// effect on an already closed BufferedWriter.
			writer.close();

			isGenerated = true;
			// The prompt is reached only after every line was written without an IOException.
			showUploadMessagePrompt();
		} catch (IOException e) {
			Log.e("Welltrax", "error:" + e.getMessage(), e);
			isGenerated = false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Log.e("Welltrax", "error:" + e.getMessage(), e);
				}
			}
		}
		
		return isGenerated;
	}

	/*
	 * Prompt the user to upload the app settings file to support
	 */
	public void showUploadMessagePrompt() {
		
		// The Yes handler only warns with a toast when the stored organization name is the empty
		// string, then dismisses in both cases. No is a plain dismiss.
		AlertDialog builder = new WelltraxCustomAlert.Builder(ctx)
		.setTitle("Attention!")
		.setMessage("The Settings were Exported successfully. Would you like to upload to Support?")
		.setIconType(WelltraxCustomAlert.IconType.NONE)
		.setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
		.setPositiveButtonListener( new WelltraxCustomAlert.OnClickListener() {

					@Override
					public void onClick(AlertDialog dialog) {

						if("".equals(SharedPref.getString(SharedPref.SharedPrefType.SETTING, 
									SharedPref.SharedPrefType.SettingType.ORG_NAME))){
							Utils.toastHandler(R.string.must_enter_organization,ctx);
						}

						dialog.dismiss();
						
					}
				},"Yes")
		.setNegativeButtonListener(
				new WelltraxCustomAlert.OnClickListener() {
					@Override
					public void onClick(AlertDialog dialog) {
						dialog.dismiss();

					}
				},"No").build();
		
		builder.show(); 

	}
}
