/*
 * Application class that prepares process-wide state at launch. onCreate sets the static context
 * first, because ProxyHurlStack and other classes read Welltrax.context. It then initialises
 * Firebase, PDFBox and WelltraxStorage before initialization() asks that storage for every
 * directory path. After that it holds a full wake lock, sets up the HTTP request queue and the
 * Volley API, and stores the instance for getInstance. Many public static fields act as shared
 * flags and paths that other classes read and write directly.
 */
package com.quadaza.welltrax;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;

import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.tom_roush.pdfbox.util.PDFBoxResourceLoader;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.database.TransactionConnect;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.ForegroundLocationService;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.storage.StorageType;
import com.quadaza.welltrax.storage.WelltraxStorage;
import com.quadaza.welltrax.utility.GeoFence;
import com.quadaza.welltrax.utility.HttpConnectionUtils;

import dagger.hilt.android.HiltAndroidApp;

import java.io.File;

@HiltAndroidApp
public class Welltrax extends Hilt_Welltrax {
	public static String APK_FILE_SERVER_PATH = "mobilebuilds/";
	public static String SQLITE_FILE_SERVER_PATH = "static-mobile-files/";
	/**
	 * Set from getApplicationContext in onCreate; it is null before then.
	 */
	public static Context context;
	/**
	 * Acquired in onCreate without a timeout, so it stays held until some caller releases it
	 * through this field.
	 */
	public static PowerManager.WakeLock wl;
	public static boolean dataNeedsRefreshed = false;
	public static boolean resetTransaction = false;
	public static boolean isResetTransactionSuccessful = false;
	public static boolean isDbUploadSuccessful = false;
	public static boolean productListReceivedToday = false;
	public final static String APPTAG = "Welltrax";
	public final static String SERVICETAG = "Service";
	public static TransactionConnect transDBConn;
	public final static String FILE = "file:///";
	public final static String FOOTERIMGREPLACE = "#FOOTERIMGREPLACE";
	public final static String HEADERIMGREPLACE = "#HEADERIMGREPLACE";
	public final static String JPG = ".jpg";
	public static final String PNG = ".png";
	
	public final static String FILE_ANDROID_ASSET_WELLTRAX_LOGO_JPG = "file:///android_asset/welltrax_logo.jpg";
	public final static String FILE_ANDROID_ASSET_ORG = "file:///android_asset/org_";
	
	public final static String COMPANY_NAME = "company_name";
	public final static String COMPANY_ADDRESS = "company_address";
	public final static String EMERGENCY_PHONE = "emergency_phone";
	public final static String COMPANY_LOCATION = "company_location";
	public final static String OTHER_INFO = "other_info";
	public static final String witness = "Witness";
	public final static String RESUME_PATH = "resume_path";
	public static final String FIXED_DATA_DB = "FixedDataDB.db";
	public static final String FIXED_DATA_7Z = "FixedDataDB.7z";
	public static String ERROR_DOWNLOADING_FLAG = "ERROR";
	public static String ERROR_CHECKING_FLAG = "CHECKING_ERROR";
	public static String MATCH_CHECK_SUM = "MATCH_CHECK_SUM";
	public static final String FIXED_HASH_DB = "FixedDataDB.7z.md5";
	public static boolean IS_DOWNLOAD_IN_PROGRESS = false;
	public final static String WELLTRAX_FILES_ROOT_URL = "https://downloads.server.example/tablet/database/";
	public final static String SUCCESSFULLY_DOWNLOADED = "Successfully Downloaded";
	public final static String EMERGENCY_CONTACT = "EMERGENCY CONTACT: ";
	public final static String AN_ERROR_OCCURRED = "An error occurred - ";
	
	public static String WELLTRAX_DIR_PATH;
	public static String DATABASE_PATH;
	public static String BACKUP_DATABASE_PATH;
	public static String LOG_PATH;
	public static String IMG_PATH;
	public static String SIG_IMG_PATH;
	public static String ACCOUNT_HEADER_IMG_PATH;
	public static String CONTRACTOR_HEADER_IMG_PATH;
	public static String TERMINAL_HEADER_IMG_PATH;
	public static String COMMODITY_HEADER_IMG_PATH;
	public static String IMG_ARCH_PATH;
	public static String DOC_PATH;


	/**
	 * Read once when the class loads; the OS version cannot change while the process runs.
	 */
	public static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

	public static boolean launchRescueFlag = false;
	public static boolean isDBUploadProcessing;

	NotificationManager mNotificationManager;

	/**
	 * Assigned at the end of onCreate, so getInstance returns null until onCreate has finished.
	 */
	private static Welltrax instance;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		FirebaseApp.initializeApp(this);
		// Sets the app-wide Firebase data collection default to enabled.
		FirebaseApp.getInstance().setDataCollectionDefaultEnabled(true);
		googleMapFix();
		PDFBoxResourceLoader.init(this);
		// Must come before initialization(), which reads every path from
		// WelltraxStorage.getInstance().
		WelltraxStorage.init(this);
		initialization();

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "wellsiteWakeLock");

		wl.acquire();

		HttpConnectionUtils.cacheDir = getCacheDir();
		HttpConnectionUtils.initRequestQueue();

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		// A builder with nothing enabled yields a policy that detects no VM violations, and it
		// replaces whatever VM policy was in effect before.
		StrictMode.setVmPolicy(builder.build());

		VolleyComnAPI.init(this);

		instance = this;

	}

	public static synchronized Welltrax getInstance() {
		return instance;
	}

	private void googleMapFix() {
		SharedPreferences p = getSharedPreferences("google_bug_154855417", MODE_PRIVATE);
		// Runs once per install. The "fixed" key is written after the first attempt whether or not
		// ZoomTables.data existed, because the result of delete is ignored.
		if (!p.contains("fixed")) {
			File corruptedZoomTables = new File(getFilesDir(), "ZoomTables.data");
			corruptedZoomTables.delete();
			p.edit().putBoolean("fixed", true).apply();
		}
	}

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		System.out.println("Attach base context");
	}

	private void initialization() {
			// WELLTRAX_DIR_PATH is the only path requested with a null type instead of a
			// StorageType.
			WELLTRAX_DIR_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(null);
			DATABASE_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.DATABASE);
			BACKUP_DATABASE_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.BACKUP);
			LOG_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.LOG);
			
			IMG_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.IMAGE);
			SIG_IMG_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.SIGNATURES);

			ACCOUNT_HEADER_IMG_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.ACCOUNTS_IMG);
			CONTRACTOR_HEADER_IMG_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.CONTRACTOR_IMG);
			TERMINAL_HEADER_IMG_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.TERMINAL_IMG);
			COMMODITY_HEADER_IMG_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.COMMODITY_IMG);

			IMG_ARCH_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.ARCHIVE);
			DOC_PATH = WelltraxStorage.getInstance().getDirectoryPathByType(StorageType.DOCUMENT);

			// Opened after the paths are set, so DATABASE_PATH already holds its value when
			// TransactionConnect is built.
			transDBConn = new TransactionConnect(this);

			// Each class below keeps the context in a static field, which is filled here during
			// onCreate.
			TransactionComm.mCONTEXT = this;
			SharedPref.ctx = getApplicationContext();
			PersistentTransactionService.mCtx = getApplicationContext();
			GeoFence.context = getApplicationContext();

			//Start Foreground Location Service
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				Intent mIntent = new Intent(this, ForegroundLocationService.class);
				// From Android 8.0 on, a service started while the app may be in the background
				// must go through startForegroundService. The service then has to call
				// startForeground promptly or the system raises an error.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					startForegroundService(mIntent);
				} else {
					startService(mIntent);
				}
			}
	}

	/**
	 * Returns null until setNotificationManager has been called; onCreate does not set it.
	 */
	public NotificationManager getNotificationManager() {
		return mNotificationManager;
	}

	public void setNotificationManager(NotificationManager mNotificationManager) {
		this.mNotificationManager = mNotificationManager;
	}


}
