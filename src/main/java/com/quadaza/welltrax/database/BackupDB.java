package com.quadaza.welltrax.database;

import android.os.Environment;
import android.util.Log;

import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.utility.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This class is responsible for backing up the transaction database.
 */
public class BackupDB {
	File m_StorageDirectory;
	public BackupDB()

	{
		m_StorageDirectory = Environment.getExternalStorageDirectory();
	}

	public void createTransactionDbBackup() throws IOException
	{
		FileChannel source = null;
		FileChannel destination = null;
		String name = "", driverId = "";
		
		// The name is built from the driver ID and the date and time from Utils.dateFormatterHyphen;
		// driver 42 gives "WellTrax_TransactionDB_DriverId=42_Date=<yyyy-MM-dd-HH-mm-ss>.db".
		name = "WellTrax_TransactionDB_DriverId=";
		DatabaseModifyDAO dbMod = new DatabaseModifyDAO();
		driverId = String.valueOf(dbMod.getDriverIdFromDB());
		
		name += driverId + "_Date=";
		name += Utils.dateFormatterHyphen(new Date(), true);
		name += ".db";

		try {
			// If external storage is not writable, nothing is copied and the transaction records
			// are kept.
			if (m_StorageDirectory.canWrite()) {
				String currentDBPath = TransactionConnect.DATABASE_NAME;

				File currentDB = new File(currentDBPath);
				File backupFolder = new File(Welltrax.BACKUP_DATABASE_PATH);
				
				File backupDB = new File(backupFolder, name);
				backupDB.createNewFile();
				
				// If the database file is missing, the backup stays an empty file from
				// createNewFile.
				if (currentDB.exists()) {
					source = new FileInputStream(currentDB).getChannel();
					destination = new FileOutputStream(backupDB).getChannel();
					destination.transferFrom(source, 0, source.size());
				} 
				
				//Delete records in the transaction db
				TransactionComm tComm = new TransactionComm();
				// Runs only after the copy, so records reach the backup before they are deleted.
				tComm.deleteTransactions();
				
			}
		} finally {
			// Channels are closed even when the copy throws, and the IOException still propagates.
			if (source != null) {
				source.close();
			}
			if (destination != null) {
				destination.close();
			}
		}
	}
	
	/**
	 * Removes database backups that are more than 2 weeks old.
	 */
	public void cleanBackups() {
		File folder = new File(Welltrax.BACKUP_DATABASE_PATH);
		
		// listFiles returns null when the folder is missing or cannot be read.
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		
		try { 
			String name = "";
			String[] split;
			Calendar calendar;
			Date date;
			for (File file : files) {
				name = file.getName();
				split = name.split(" ");
				
				// Names with a space are dated by their first part as MM-dd-yy, and names from
				// createTransactionDbBackup by the yyyy-MM-dd after "_Date="; others are logged and kept.
				if (split.length > 1 || name.contains("_Date=")) {
					date = split.length > 1 ? new SimpleDateFormat("MM-dd-yy").parse(split[0])
							: new SimpleDateFormat("yyyy-MM-dd").parse(name.substring(name.indexOf("_Date=") + 6));
					
					calendar = Calendar.getInstance();
					// The cutoff is 14 days before now, at the current time of day.
					calendar.add(Calendar.DATE, -14);
					
					if (date.before(calendar.getTime())) {
						File fileToDelete = new File(file.toString());
						fileToDelete.delete();
					}
				} else {
					Log.e("Welltrax", "BackupDB.cleanBackups(): Invalid file name: " + name);
				}
			}
		} catch (ParseException e) {
			Log.e("Welltrax", "Error", e);
		}
	}
}
