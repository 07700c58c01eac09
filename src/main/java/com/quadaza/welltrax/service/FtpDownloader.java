/*
 * Downloads a file, or checks a remote MD5, over FTP and reports through a listener. Both public
 * entry points store the listener in a shared field, then getFtpSettings loads cached credentials,
 * or fetches and caches them, before handing them to an AsyncTaskRunner subclass. Each runner
 * connects and logs in on the single shared FTPClient in doInBackground, does its transfer, logs
 * out and disconnects, and reports in onCompleted. Because the listener and the client are shared,
 * a later call replaces the listener that earlier work reports to.
 */
package com.quadaza.welltrax.service;

import android.util.Log;

import com.google.gson.Gson;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.schedule.data.cache.LocalSettingsDataStore;
import com.quadaza.welltrax.schedule.data.repository_impl.SettingsRepositoryImpl;
import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Arrays;

import org.apache.commons.io.output.CountingOutputStream;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import quadaza.com.globalutilities.mobile.model.FtpSettings;

public class FtpDownloader {
    private static String TAG = "FtpDownloader";
    private FtpSettings ftpSettings;
    /**
     * One client is reused for every connection; closeConnection disconnects it so that it can
     * connect again.
     */
    private FTPClient ftpClient = new FTPClient();
    private SettingsRepository settingsRepository;
    private static FtpDownloader instance;
    private OnFtpDownloaderListener onFtpDownloaderListener;

    /**
     * Lazy singleton, though the public constructor still allows separate instances, each with its
     * own client and listener.
     */
    public static FtpDownloader getInstance() {
        if (instance == null)
            instance = new FtpDownloader();

        return instance;
    }

    public FtpDownloader() {
        settingsRepository = new SettingsRepositoryImpl(new LocalSettingsDataStore(new Gson()));
    }

    public interface OnFtpDownloaderListener {
        void onError(Throwable throwable);

        void onDone();

        void onProgress(int progress);
    }

    public void downloadFileFromFtp(File localFile,
                                    String fileName,
                                    OnFtpDownloaderListener onFtpDownloaderListener) {
        this.onFtpDownloaderListener = onFtpDownloaderListener;
        getFtpSettings((AsyncTaskRunner) new DownloadFileFromFtpTaskRunner(fileName, localFile));
    }

    /**
     * Uses cached decrypted settings when present. Otherwise it fetches them, stores them
     * encrypted and reads them back decrypted before running. If the fetch fails, the error is
     * logged and passed to the listener's onError; the runner never runs.
     */
    public void getFtpSettings(AsyncTaskRunner<quadaza.com.globalutilities.mobile.model.FtpSettings, String, String> runner) {
        quadaza.com.globalutilities.mobile.model.FtpSettings decryptedFtpSettings = settingsRepository.getDecryptedFtpSettings();
        if (decryptedFtpSettings == null) {
            VolleyComnAPI.getInstance().getFtpInfo(response -> {
                settingsRepository.saveEncryptedFtpSettings(response);
                runner.execute(settingsRepository.getDecryptedFtpSettings());
            }, error -> {
                Log.d(TAG, Arrays.toString(error.getStackTrace()));
                if (onFtpDownloaderListener != null)
                    onFtpDownloaderListener.onError(error);
            });
        } else
            runner.execute(decryptedFtpSettings);
    }

    /**
     * A rejected login becomes an IOException carrying the server's reply text, so callers handle
     * it like a connection error.
     */
    private void connect(String server,
                         String username,
                         String password) throws IOException {
        ftpClient.connect(InetAddress.getByName(server));
        Log.d(TAG, "Connected. Reply: " + ftpClient.getReplyString());
        if (!ftpClient.login(username, password))
            throw new IOException("Login failed. Reply: " + ftpClient.getReplyString());
        Log.d(TAG, "Logged in");
    }

    private void closeConnection() throws IOException {
        if (ftpClient != null) {
            // disconnect sits in finally so the socket closes even when logout throws; the logout
            // exception still propagates.
            try {
                ftpClient.logout();
            } finally {
                ftpClient.disconnect();
            }
        }
    }

    public void checkFileChecksum(String localMd5, String serverMd5FileName,
                                  OnFtpDownloaderListener onFtpDownloaderListener) {
        CheckSumTaskRunner checkSumTaskRunner = new CheckSumTaskRunner(localMd5, serverMd5FileName);
        this.onFtpDownloaderListener = onFtpDownloaderListener;
        getFtpSettings(checkSumTaskRunner);
    }

    private String checkMd5(String localMd5, String serverMd5FileName) {
        final String[] serverMd5 = {""};
        try {
            // retrieveFileStream returns null when the server refuses the transfer, and the reply
            // string says why.
            InputStream stream = ftpClient.retrieveFileStream(serverMd5FileName);
            if (stream == null)
                throw new IOException("Checksum file not available. Reply: " + ftpClient.getReplyString());
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            serverMd5[0] = br.readLine();
            br.close();
            if (serverMd5[0] == null)
                throw new IOException("Checksum file is empty");
            // Only the first line is used, with all whitespace removed, e.g. "ab cd\t" becomes
            // "abcd".
            serverMd5[0] = serverMd5[0].replaceAll("\\s+", "");
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure yields the download error flag instead of throwing; onCompleted then
            // reports it as a mismatch unless it equals the local hash.
            serverMd5[0] = Welltrax.ERROR_DOWNLOADING_FLAG;
        }
        return serverMd5[0];
    }

    private class DownloadFileFromFtpTaskRunner extends AsyncTaskRunner<FtpSettings, Integer, Boolean> {
        private String serverPath;
        private File localFile;
        /**
         * Set by downloadFile once it has reported onError, so that doInBackground's result keeps
         * onDone from also firing.
         */
        private boolean failed;

        public DownloadFileFromFtpTaskRunner(String fileName, File localFile) {
            this.serverPath = fileName;
            this.localFile = localFile;
        }


        @Override
        public Boolean doInBackground(FtpSettings... ftpSettingsList) {
            FtpSettings ftpSettings = ftpSettingsList[0];
            try {
                downloadFile(ftpSettings.getServerUrl(),
                        ftpSettings.getUser(),
                        ftpSettings.getPassword(),
                        localFile,
                        serverPath);
            } catch (IOException e) {
                // Only closeConnection failures reach here; they do not set failed, so a failed
                // close after a good transfer still reports onDone.
                e.printStackTrace();
            }
            // False when downloadFile has already reported onError, so onDone is not reported.
            return !failed;
        }

        @Override
        public void onCompleted(Boolean aBoolean) {
            // Reports only onDone; errors were already reported from the background thread inside
            // downloadFile.
            if (aBoolean)
                FtpDownloader.this.onFtpDownloaderListener.onDone();
        }

        @Override
        public void publishProgress(Integer... values) {
            // Progress is dropped while no listener is set.
            if (FtpDownloader.this.onFtpDownloaderListener != null)
                FtpDownloader.this.onFtpDownloaderListener.onProgress(values[0]);
        }

        /**
         * Download a file from a FTP server
         *
         * @param serverUrl the address of the FTP server
         * @param username  username on the FTP server
         * @param password  password of the username
         * @param localFile local file path
         * @param serverFileString path of the file on the FTP server
         * @throws IOException if closing the connection fails
         */
        private void downloadFile(String serverUrl, String username, String password,
                                  File localFile,
                                  String serverFileString) throws IOException {
            try {
                connect(serverUrl, username, password);
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                Log.d(TAG, "Downloading...");
                // Passive mode has the client open the data connection, and it must be set before
                // the transfer in saveFile.
                ftpClient.enterLocalPassiveMode();
                saveFile(localFile, serverFileString);
            } catch (IOException ex) {
                failed = true;
                onFtpDownloaderListener.onError(ex);
                ex.printStackTrace();
            } finally {
                // log out and disconnect from the server
                closeConnection();
            }
        }

        private boolean saveFile(final File localFile, String serverFileString) throws IOException {
            OutputStream outputStream = null;
            try {
                // The local file is created or truncated before the size lookup, so a later
                // failure still leaves a file for the catch block to delete.
                outputStream = new BufferedOutputStream(new FileOutputStream(localFile));

                // The size comes from a listing of the path and is 0 when unknown, which turns off
                // progress reporting below.
                final int lenghtOfFile = (int) getFileSize(ftpClient, serverFileString);

                outputStream = new CountingOutputStream(outputStream) {
                    @Override
                    protected synchronized void beforeWrite(int n) {
                        super.beforeWrite(n);
                        if (lenghtOfFile != 0) {
                            Log.d(TAG, "Count: " + getCount());
                            // Percent of bytes counted before each write, e.g. 512 counted of 2048
                            // gives 25; the count is multiplied as a long so the product does not
                            // overflow first.
                            int percent = Math.round((getCount() * 100L) / lenghtOfFile);
                            Log.d(TAG, "Percent : " + percent);
                            Log.d(TAG, "Size : " + lenghtOfFile);
                            // A negative result is reported as 100.
                            if (percent < 0)
                                percent = 100;
                            publishProgress(percent);
                        }
                    }
                };
                ftpClient.setBufferSize(1024 * 4048);
                // retrieveFile returns false when the server rejects the transfer; the reply text
                // goes into the exception.
                if (!ftpClient.retrieveFile(serverFileString, outputStream))
                    throw new IOException("Retrieve failed. Reply: " + ftpClient.getReplyString());
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure removes the partial local file before being rethrown as an
                // IOException.
                localFile.delete();
                throw ex instanceof IOException ? (IOException) ex : new IOException(ex);
            } finally {
                // The local stream is closed even when retrieval fails. Errors are passed on and
                // the partial file is deleted.
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            return false;
        }

        private long getFileSize(FTPClient ftpClient, String filePath) throws Exception {
            FTPFile[] files = ftpClient.listFiles(filePath);
            long fileSize = 0;

            // A size is read only when the listing is exactly one regular file; directories,
            // several matches or no match leave 0.
            if (files.length == 1 && files[0].isFile()) {
                fileSize = files[0].getSize();
            }
            Log.d("FTP_DOWNLOAD", "File size = " + fileSize);

            return fileSize;
        }
    }

    private final class CheckSumTaskRunner extends AsyncTaskRunner<FtpSettings, String, String> {
        private String localMd5, fileName;

        private CheckSumTaskRunner(String localMd5, String fileName) {
            this.localMd5 = localMd5;
            this.fileName = fileName;
        }

        @Override
        public String doInBackground(FtpSettings... ftpSettingsList) {
            FtpSettings ftpSettings = ftpSettingsList[0];
            try {
                connect(ftpSettings.getServerUrl(),
                        ftpSettings.getUser(),
                        ftpSettings.getPassword());
                return checkMd5(localMd5, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    closeConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onCompleted(String serverResult) {
            // A null result becomes the checking flag, a case-insensitive match with localMd5 is
            // success, and anything else, including the download error flag from checkMd5, becomes
            // the download flag.
            if (serverResult == null)
                onFtpDownloaderListener.onError(new Throwable(Welltrax.ERROR_CHECKING_FLAG));
            else if (serverResult.equalsIgnoreCase(localMd5))
                onFtpDownloaderListener.onDone();
            else
                onFtpDownloaderListener.onError(new Throwable(Welltrax.ERROR_DOWNLOADING_FLAG));

        }
    }
}
