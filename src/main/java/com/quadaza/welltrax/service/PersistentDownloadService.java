/*
 * Each intent is handled on the IntentService worker thread, which only starts a FileDownloader
 * task; the listener's callbacks then send the broadcasts. The app-wide IS_DOWNLOAD_IN_PROGRESS
 * flag is raised on start and lowered on error or completion, and the static downloadId holds the
 * id of the most recently started task.
 */
package com.quadaza.welltrax.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.utility.CompressionTool;

/**
 * Downloads fileURL + fileName to filePath + fileName and broadcasts start, completion and error
 * to this app. The archive is extracted before completion is broadcast.
 */
public class PersistentDownloadService extends IntentService {
    public static final String PERSISTENT_DOWNLOAD_SERVICE = "PersistentDownloadService";
    public static final String ACTION_DOWNLOAD_STARTED = "com.quadaza.welltrax.service.action_download_started";
    public static final String ACTION_DOWNLOAD_COMPLETED = "com.quadaza.welltrax.service.action_download_completed";
    public static final String ACTION_DOWNLOAD_ERROR = "com.quadaza.welltrax.service.action_download_error";
    /**
     * Extra keys read in onHandleIntent; each value is joined directly to fileName, so the path
     * and the URL must already end in a separator.
     */
    public static String FILE_PATH = "file_path";
    public static String FILE_NAME = "file_name";
    public static String FILE_URL = "file_url";
    static int downloadId;
    private String fileURL, filePath, fileName;
    private BaseDownloadTask baseDownloadTask;

    public PersistentDownloadService() {
        super(PERSISTENT_DOWNLOAD_SERVICE);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent starts no download.
        if (intent != null) {
            this.fileURL = intent.getStringExtra(FILE_URL);
            this.filePath = intent.getStringExtra(FILE_PATH);
            this.fileName = intent.getStringExtra(FILE_NAME);
            startDownload();
        }
    }

    private void startDownload() {
        Welltrax.IS_DOWNLOAD_IN_PROGRESS = true;
        baseDownloadTask = createDownloadTask();
        // Forced re-download ignores any existing file or partial progress at the same path, so
        // each request fetches the whole file again.
        baseDownloadTask.setForceReDownload(true);
        downloadId = baseDownloadTask.start();
    }

    private BaseDownloadTask createDownloadTask() {
        // The URL and the local path both end in fileName, so the remote and local names are the
        // same.
        return FileDownloader.getImpl().create(fileURL + fileName)
                .setPath(filePath + fileName)
                .setCallbackProgressTimes(100)
                .setAutoRetryTimes(1)
                .setTag("FixedDataDB.7z")
                .setListener(new DownloadListener());
    }

    private void onDownloadStarted() {
        Intent intent = new Intent(ACTION_DOWNLOAD_STARTED);
        // Limits the broadcast to receivers in this app's package.
        intent.setPackage("com.quadaza.welltrax");
        sendBroadcast(intent);

        Log.d("quadaza", "download started");
    }

    private void onDownloadError(Throwable t) {
        Intent intent = new Intent(ACTION_DOWNLOAD_ERROR);
        intent.setPackage("com.quadaza.welltrax");
        sendBroadcast(intent);
        t.printStackTrace();
        Welltrax.IS_DOWNLOAD_IN_PROGRESS = false;
        Log.d("quadaza", "error downloading " + t.getMessage());
    }

    private void onDownloadCompleted() {
        Intent intent = new Intent(ACTION_DOWNLOAD_COMPLETED);
        intent.setPackage("com.quadaza.welltrax");
        sendBroadcast(intent);

        Log.d("quadaza", "download completed");
        // Clears the downloader's stored task records once the download is done.
        FileDownloader.getImpl().clearAllTaskData();
        Welltrax.IS_DOWNLOAD_IN_PROGRESS = false;
    }

    private void onDownloadProgress(long soFarBytes, int totalBytes) {
        // soFarBytes is a long, so the product does not overflow int; e.g. 300 of 1200 bytes logs
        // 25.
        Log.d("quadaza", "download % " + soFarBytes * 100 / totalBytes);
    }

    class DownloadListener extends FileDownloadSampleListener {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            Log.d("quadaza", "pending downloading");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            onDownloadProgress(soFarBytes, totalBytes);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            super.blockComplete(task);
            // Runs on a downloader thread before completed, so the archive is extracted off the
            // main thread and receivers get the completion broadcast once it is.
            CompressionTool.extract7zipFile(filePath, fileName);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            onDownloadCompleted();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            Log.d("quadaza", "pause downloading");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            onDownloadError(e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            Log.d("quadaza", "warn downloading");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);

            // The start broadcast goes out once the server connection is made, not while the task
            // is still pending.
            onDownloadStarted();
        }
    }
}
