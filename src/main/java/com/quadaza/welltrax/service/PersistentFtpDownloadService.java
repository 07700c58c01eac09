/*
 * Downloads one file over FTP in the background and unpacks it as a 7-Zip archive, announcing each
 * stage with broadcasts limited to the app's package. onHandleIntent copies the URL, directory and
 * file name from the intent extras into fields, and startDownload passes the built output file to
 * FtpDownloader with a listener that sends progress, completion and failure to the private
 * handlers. The global Welltrax.IS_DOWNLOAD_IN_PROGRESS flag is set when a download starts and
 * cleared on both completion and error, so other code can check it.
 */
package com.quadaza.welltrax.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.liulishuo.filedownloader.FileDownloader;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;
import com.quadaza.welltrax.utility.CompressionTool;

import java.io.File;

import javax.inject.Inject;

public class PersistentFtpDownloadService extends IntentService {

    public final static String PERSISTENT_DOWNLOAD_SERVICE = "PersistentDownloadService";
    /**
     * Extra keys the caller puts on the starting intent; a missing extra reads as null.
     */
    public static String FILE_URL = "file_url";
    public static String FILE_PATH = "file_path";
    public static String FILE_NAME = "file_name";
    /**
     * Overwritten on every handled intent; onDownloadCompleted reads filePath and fileName from
     * these fields rather than from the intent.
     */
    private String fileURL;
    private String filePath;
    private String fileName;
    public static final String ACTION_DOWNLOAD_STARTED = "com.quadaza.welltrax.service.action_download_started";
    public static final String ACTION_DOWNLOAD_COMPLETED = "com.quadaza.welltrax.service.action_download_completed";
    public static final String ACTION_DOWNLOAD_ERROR = "com.quadaza.welltrax.service.action_download_error";

    @Inject
    protected SettingsRepository settingsRepository;

    public PersistentFtpDownloadService() {
        super(PERSISTENT_DOWNLOAD_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            fileURL = intent.getStringExtra(FILE_URL);
            filePath = intent.getStringExtra(FILE_PATH);
            fileName = intent.getStringExtra(FILE_NAME);
            startDownload();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void startDownload() {
        Welltrax.IS_DOWNLOAD_IN_PROGRESS = true;
        FtpDownloader ftpDownloader = FtpDownloader.getInstance();
        File outputFile = new File((filePath), (fileName));
        // The started broadcast goes out before the FTP transfer is requested, so receivers see it
        // even if the transfer fails at once.
        onDownloadStarted();
        ftpDownloader.downloadFileFromFtp(outputFile, fileURL, new FtpDownloader.OnFtpDownloaderListener() {
            @Override
            public void onProgress(int progress) {
                onDownloadProgress(progress);
            }

            @Override
            public void onDone() {
                onDownloadCompleted();
            }

            @Override
            public void onError(Throwable t) {
                onDownloadError(t);
            }
        });
    }

    private void onDownloadStarted() {
        Intent i = new Intent(ACTION_DOWNLOAD_STARTED);
        // setPackage limits delivery to receivers inside this app's package.
        i.setPackage("com.quadaza.welltrax");
        sendBroadcast(i);
        Log.d("quadaza", "download started");
    }

    private void onDownloadError(Throwable t) {
        Intent i = new Intent(ACTION_DOWNLOAD_ERROR);
        i.setPackage("com.quadaza.welltrax");
        sendBroadcast(i);
        t.printStackTrace();
        // The error path clears the flag but skips the task-data cleanup and the extraction.
        Welltrax.IS_DOWNLOAD_IN_PROGRESS = false;
        Log.d("quadaza", "error downloading " + t.getMessage());
    }

    private void onDownloadCompleted() {
        Intent i = new Intent(ACTION_DOWNLOAD_COMPLETED);
        i.setPackage("com.quadaza.welltrax");
        sendBroadcast(i);
        Log.d("quadaza", "download completed");
        // Clears the FileDownloader library's stored task records, then the flag; because the flag
        // goes false before extraction starts, IS_DOWNLOAD_IN_PROGRESS does not cover the
        // unpacking.
        FileDownloader.getImpl().clearAllTaskData();
        Welltrax.IS_DOWNLOAD_IN_PROGRESS = false;
        CompressionTool.extract7zipFile(filePath, fileName);
    }

    private void onDownloadProgress(int progressInt) {
        // Progress is only logged; no broadcast is sent for it.
        Log.d("quadaza", "download % " + progressInt);
    }
}
