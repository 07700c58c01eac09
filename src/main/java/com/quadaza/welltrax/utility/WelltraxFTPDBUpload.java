/*
 * Uploads the local transaction database file to an FTP server and reports the outcome. The
 * constructor requests encrypted FTP settings through VolleyComnAPI. On success, a background task
 * decrypts them, logs in, checks that the upload folders exist, stores the file under a name built
 * from org, driver and time, and reports percentage progress to the listener. Failures are
 * collected as text in msg. onCompleted reads msg to choose between a success dialog with an
 * optional transaction reset, global success flags, or a toast with the error text.
 */
package com.quadaza.welltrax.utility;

import android.content.Context;
import android.util.Log;

import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.database.TransactionConnect;
import com.quadaza.welltrax.main.Settings;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.FtpSettings;

public class WelltraxFTPDBUpload {

    /**
     * One client per instance, used by the single task that the constructor starts.
     */
    FTPClient ftpClient = new FTPClient();
    /**
     * Read once at construction. It is used only to check that a folder of this name exists under
     * driverUploads.
     */
    String orgFolder = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, "DRIVER_ID_" + SharedPref.SharedPrefType.DriverType.DRIVER_ID);
    /**
     * Used both as the local path opened for reading and as the file whose length drives the
     * progress percentage.
     */
    String transDbFile = TransactionConnect.DATABASE_NAME;
    Settings.FtpUploadListener listener = null;
    /**
     * Accumulates failure text. An empty string at completion is the only success signal, since
     * the task itself returns "".
     */
    String msg = "";
    boolean exceptionOccured = false;
    Context mCtx;

    public WelltraxFTPDBUpload(Context mCtx,Settings.FtpUploadListener listener) {
        this.listener = listener;
        this.mCtx = mCtx;

        // The task starts only when the settings arrive. The error path clears both upload flags
        // and then tells the listener.
        VolleyComnAPI.getInstance().getFtpInfo((ftp)->{
            ftp.toString();
            new DownloadImageTask().execute(ftp);
        },(e)->{
            Log.d("WelltraxFTPDBUpload", Arrays.toString(e.getStackTrace()));
            Welltrax.resetTransaction = false;
            Welltrax.isDBUploadProcessing = false;
            if (listener != null) listener.onError(e);
        });

        // Cleared again by the error callback or by onCompleted.
        Welltrax.isDBUploadProcessing = true;
    }

    /**
     * Takes FtpSettings, publishes percentage strings as progress, and returns a String that is
     * always empty.
     */
    private class DownloadImageTask extends AsyncTaskRunner<FtpSettings, String, String> implements AsyncTaskRunner.ProgressListener<String> {
        public static final String DRIVER_UPLOADS = "driverUploads";
        CopyStreamAdapter streamListener;

        /**
         * Registers itself as the runner's progress listener, which is how onProgress receives the
         * publishProgress values.
         */
        public DownloadImageTask() {
            setProgressProgressListener(this);
        }

        @Override
        public String doInBackground(FtpSettings... value) {

            return downloadFileFromFtp(value[0]);
        }


        private String downloadFileFromFtp(FtpSettings ftp){
            try {
               // The server address, user and password arrive encrypted and are decrypted before
               // use. A crypto failure lands in the catch blocks below before any connection is
               // made.
               FtpSettings decryptedFTP = new FtpSettings(CryptoUtils.decryptText(ftp.getServerUrl()),
                       CryptoUtils.decryptText(ftp.getUser()),CryptoUtils.decryptText(ftp.getPassword()));

                //FTP server settings
                ftpClient.connect(InetAddress.getByName(decryptedFTP.getServerUrl()));
                boolean loggedIn = ftpClient.login(decryptedFTP.getUser(),decryptedFTP.getPassword());
                Log.i("Welltrax", "FTP login " + (loggedIn ? "successful" : "failed"));
                if (!loggedIn) {
                    msg = msg + "FTP login failed. Upload FAILED!!!";
                }
                //navigate to the directory where the file is located
                boolean directoryFlag = loggedIn && ftpClient.changeWorkingDirectory(DRIVER_UPLOADS);
                if(directoryFlag){
                    directoryFlag = ftpClient.changeWorkingDirectory(orgFolder);
                    if(directoryFlag) {
                        // The org folder is entered only to prove it exists. This absolute change
                        // returns to /driverUploads, so the file is stored there and not in the
                        // org folder.
                        ftpClient.cwd("/" + DRIVER_UPLOADS);
                        // Binary mode keeps the database bytes unchanged, whereas ASCII mode could
                        // rewrite line endings.
                        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm");
                        //get date time to add in transactionDB file as identifier
                        String currentDateTimeString = sdf.format(new Date());
                        String orgName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME);

                        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
                        String driverName = "";

                        if (driver != null) {
                            driverName = driver.getUserName();
                        }
                        // Example: org "OrgA", driver id 42 and user name "u1" give
                        // WellTrax_TransactionDB_OrgA_DriverId=42_u1_DateTime=<yyyy-MM-dd_HH-mm>.db.
                        // With no stored Driver the user-name part is empty, leaving
                        // "42__DateTime".
                        String remoteFile = "WellTrax_TransactionDB_" + orgName + "_DriverId=" + SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID) + "_" + driverName + "_DateTime=" + currentDateTimeString + ".db";
                        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(transDbFile));
                        final File downloadFIle = new File(transDbFile);
                        // Passive mode has the client open the data connection to the server,
                        // which suits devices behind NAT.
                        ftpClient.enterLocalPassiveMode();
                        //register file upload listner
                        streamListener = new CopyStreamAdapter(){
                            @Override
                            public void bytesTransferred(long totalBytesTransferred,
                                                                   int bytesTransferred, long streamSize) {
                                // Example: 2,048 of 8,192 bytes gives 2048*100/8192 = 25, with the
                                // long product cast to int only after the division. The listener
                                // unregisters itself once all bytes are counted.
                                int percent = (int) (totalBytesTransferred * 100 / downloadFIle.length());
                                publishProgress(Integer.toString(percent));
                                if (totalBytesTransferred == downloadFIle.length()){
                                    System.out.println("100% transfered");
                                    removeCopyStreamListener(streamListener);
                                }
                            }
                        };
                        ftpClient.setCopyStreamListener(streamListener);
                        // 1024 * 4048 is 4,145,152 bytes.
                        ftpClient.setBufferSize(1024 * 4048); // Set the desired buffer size
                        try {
                            if (ftpClient.storeFile(remoteFile, inputStream)) {
                                Log.i("Welltrax", "TransactionDB uploaded successfully");
                            } else {
                                msg = msg + "Server rejected the file. Upload FAILED!!!";
                            }
                        } finally {
                            // The stream is closed whether storeFile returns or throws.
                            inputStream.close();
                        }
                    }else{
                        msg = msg + "Org Name not found. Upload FAILED!!!";
                    }
                }else if (loggedIn){
                    msg = msg + "Upload directory not found. Upload FAILED!!!";
                }
                 // Runs on every path that did not throw, including a failed login and missing
                 // folders.
                 ftpClient.logout();
                Log.i("Welltrax", "FTP logout successfull");
                 ftpClient.disconnect();
                Log.i("Welltrax", "Connection disconnected successfully");
            }catch (SocketException e) {
                Log.e("Welltrax",e.getMessage(),e);
                exceptionOccured = true;
            } catch (UnknownHostException e) {
                Log.e("Welltrax",e.getMessage(),e);
                exceptionOccured = true;
            } catch (FileNotFoundException e) {
                Log.e("Welltrax",e.getMessage(),e);
                exceptionOccured = true;
            } catch (IOException e) {
                Log.e("Welltrax",e.getMessage(),e);
                exceptionOccured = true;
            }  catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                exceptionOccured = true;
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                exceptionOccured = true;
                e.printStackTrace();
            } catch (BadPaddingException e) {
                exceptionOccured = true;
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } finally {
                // Closes the control connection if an exception left it open.
                if (ftpClient.isConnected()) {
                    try {
                        ftpClient.disconnect();
                    } catch (IOException e) {
                        Log.e("Welltrax",e.getMessage(),e);
                    }
                }
            }

            if (exceptionOccured) {
                msg = msg + "Error Occured. Upload Failed!!!!!";
            }

            return "";
        }

        /**
         * Called only after a successful upload, so the local transactions are wiped only once a
         * copy has reached the server.
         */
        private void resetTransaction(){
            new TransactionComm().resetTransactionDB();
            Welltrax.resetTransaction = false;
        };
        @Override
        public void onCompleted(String value) {
            Welltrax.isDBUploadProcessing = false;
            if(listener != null) {
                listener.finish();
            }

            if("".equals(msg)){
                if(mCtx != null) {
                    String statusMsg = "";
                    String statusTitle = "";
                    // Welltrax.resetTransaction asks for the local data to be reset after upload.
                    // On success it is cleared inside resetTransaction; on failure it is cleared
                    // in the outer else branch.
                    if(Welltrax.resetTransaction){
                        resetTransaction();
                        statusMsg = "DB uploaded and transactions reset successfully!";
                        statusTitle = "Reset Transaction DB";
                    }else{
                        statusMsg = "DB uploaded successfully!";
                        statusTitle = "Upload DB";
                    }
                    // The dialog only informs, so its result callback is empty.
                    WellTraxDialog alert = new WellTraxDialog(mCtx, (result) -> {

                    });
                    alert.show(statusTitle, statusMsg, WellTraxDialog.WellTraxButtonStyle.ButtonOk);
                }else{
                    // Without a context no dialog can be shown, so success is recorded in global
                    // flags instead.
                    if(Welltrax.resetTransaction){
                        resetTransaction();
                        Welltrax.isResetTransactionSuccessful = true;
                    }else{
                        Welltrax.isDbUploadSuccessful = true;
                    }
                }
            }else{
                // On failure the reset request is dropped, so the unsent data is kept.
                Welltrax.resetTransaction = false;
                if(mCtx != null) {
                    Utils.toastHandler(msg, mCtx);
                }
            }
        }

        @Override
        public void onProgress(String... values) {

            // values[0] is the percentage string from bytesTransferred, for example "25".
            if(listener!= null) {
                listener.update(values[0]);
            }

        }
    }
}
