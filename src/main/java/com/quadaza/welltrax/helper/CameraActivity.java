package com.quadaza.welltrax.helper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.VehicleMaintenanceActivity;
import com.quadaza.welltrax.utility.Utils;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.mobile.model.TransactionType;

/**
 * Captures photos or videos into Quadaza/image on external storage. Done either hands image paths
 * back to VehicleMaintenanceActivity or saves a media transaction for every file in that
 * directory.
 */
@AndroidEntryPoint
public class CameraActivity extends Hilt_CameraActivity implements View.OnClickListener {

    private final static int MEDIA_TYPE_IMAGE = 1;
    private final static int MEDIA_TYPE_VIDEO = 2;
    /**
     * Static because the static getOutputMediaFile reads it. It keeps the previous instance's
     * value when the extra is absent.
     */
    private static String activityFrom;
    private ImageView imgPreview;
    private VideoView videoPreview;
    private Button btnCaptureImage, btnRecordVideo;
    private Uri fileUri;
    private Button save, cancel;
    private ArrayList<String> imageList = null;
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("Welltrax", "VehicleInspection.java onCreate() ");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);

        Bundle bundleFrom = getIntent().getExtras();
        if (bundleFrom != null) {
            activityFrom = bundleFrom.getString("activity_name");
        }

        // rowIndex is read only for "vehicleMaintenance" and is sent back unchanged on Done.
        if (activityFrom.equals("vehicleMaintenance")) {
            index = bundleFrom.getInt("rowIndex");
        }

        save = findViewById(R.id.btn_camera_done);
        save.setOnClickListener(this);
        cancel = findViewById(R.id.btn_camera_cancel);
        cancel.setOnClickListener(this);
        btnCaptureImage = findViewById(R.id.btnCapturePicture);
        imgPreview = findViewById(R.id.imgPreview);
        videoPreview = findViewById(R.id.videoPreview);
        btnRecordVideo = findViewById(R.id.btnRecordVideo);

        // The toasts are shown when the feature is present.
        if (hasCamera()) //check if device has a camera or not.
            Utils.toastHandler(R.string.has_camera, this);

        if (hasDefaultCameraApp(MediaStore.ACTION_IMAGE_CAPTURE)) //check if default camera app available or not.
            Utils.toastHandler(R.string.has_default_camera, this);

        /**
         * Capture image button click event
         */
        btnCaptureImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // capture picture
                captureImage();
            }
        });

        /**
         * Record video button click event
         */
        btnRecordVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // record video
                recordVideo();
            }
        });
    }

    /**
     * method to check does this device have camera or not
     *
     * @return True if there's a camera.
     * False if there's no camera.
     */
    private boolean hasCamera() {
        return (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA));
    }

    /**
     * method to check does this device have an app handling the given action
     *
     * @return True if there's a default camera app.
     * False if there's no default camera app.
     */
    private boolean hasDefaultCameraApp(String action) {
        final PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY counts only activities that accept the implicit intent with
        // CATEGORY_DEFAULT.
        List list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @Override
    protected void onDestroy() {
        Log.i("Welltrax", "CameraActivity.java onDestroy() ");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Log.i("Welltrax", "CameraActivity.java onResume() ");
        super.onResume();
    }

    /**
     * back button is disabled here, it only logs
     */
    @Override
    public void onBackPressed() {
        Log.i("Welltrax", "CameraActivity.java onBackPressed() ");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera_done:
                if (activityFrom.equals("vehicleMaintenance")) {
                    Intent intent = new Intent(getApplicationContext(), VehicleMaintenanceActivity.class);
                    intent.putExtra("rowIndex", index);
                    // imageList is null when no picture was taken in this instance.
                    intent.putStringArrayListExtra("imageUrl", imageList);
                    intent.putExtra("activityFrom", "camera");
                    startActivity(intent);
                    finish();
                } else {
                    // Saves every file in the directory, not only this session's captures.
                    sendTransaction();
                    finish();
                }
                break;
            case R.id.btn_camera_cancel:
                //close without any update.
                this.finish();
                break;
        }
    }

    /**
     * here to push to main activity and queue the captured media.
     */
    public void goToMainActivity() {
        Log.i("Welltrax", "CameraActivity.java ");

        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
        sendTransaction();
        finish();
    }

    /**
     * Get Uri
     */
    public Uri getOutputMediaFileUri(int type) {
        // Null when the directory cannot be created.
        File file = getOutputMediaFile(type);
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * Names carry a timestamp to the second (IMG_yyyyMMdd_HHmmss.jpg), so two captures in the same
     * second share a name. vehicleInspection images use the INSPECTION_ prefix.
     */
    private static File getOutputMediaFile(int type) {
        // External directory path to store files
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Quadaza/image/");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("Welltrax", "Oops! Failed create Image directory");
            return null;
        }

        Date d = new Date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String CURRENT_TIME_STAMP = sdf2.format(d);
        File mediaFile = null;

        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = activityFrom.equals("vehicleInspection") ? new File(mediaStorageDir.getPath() + File.separator + "INSPECTION_" + CURRENT_TIME_STAMP + ".jpg") : new File(mediaStorageDir.getPath() + File.separator + "IMG_" + CURRENT_TIME_STAMP + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            // Videos go into the image directory too, so sendTransaction picks them up as well.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + CURRENT_TIME_STAMP + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * Capturing image
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        if (fileUri == null) {
            Utils.toastHandler(R.string.failed_capture_image, this);
            return;
        }
        // The camera app gets the file provider's uri of the file, as a file uri may not leave the
        // app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(fileUri.getPath())));
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Recording video
     */
    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_VIDEO);
        if (fileUri == null) {
            Utils.toastHandler(R.string.record_video_failed, this);
            return;
        }
        // set video quality
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(fileUri.getPath())));
        // set maximum duration in seconds
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, VIDEO_MAX_RECORDTIME);
        startActivityForResult(intent, CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
    }

    /**
     * These codes let onActivityResult tell an image result from a video result.
     */
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    private final int VIDEO_MAX_RECORDTIME = 10;

    /**
     * keeps the output file uri while the camera app is in front
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
    }

    /**
     * retrieve the data after return from camera.
     *
     * @param savedInstanceState To fetch saved data.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without this, fileUri is null after recreation and the preview silently fails on its
        // NullPointerException.
        fileUri = savedInstanceState.getParcelable("file_uri");
    }

    //here to preview captured image
    private void previewCapturedImage() {
        try {
            if (activityFrom.equals("vehicleMaintenance")) {
                if (imageList == null) {
                    imageList = new ArrayList<String>();
                }
                // The path is recorded before decoding, so a failed preview still returns the
                // image.
                imageList.add(fileUri.getPath());
            }

            imgPreview.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 1/8 width and height, for example 4000x3000 to 500x375, which is 1/64 of
            // the pixels.
            options.inSampleSize = 8;
            // bitmap factory
            final Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
            imgPreview.setImageBitmap(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Previewing recorded video
     */
    private void previewVideo() {
        try {
            // hide image preview
            imgPreview.setVisibility(View.GONE);
            videoPreview.setVisibility(View.VISIBLE);
            videoPreview.setVideoPath(fileUri.getPath());
            videoPreview.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the result of the image capture or video recording.
     *
     * @param requestCode The request code the camera was started with.
     * @param resultCode  The result returned by the camera app.
     * @param data        The returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                // display it in image view
                previewCapturedImage();
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Utils.toastHandler(R.string.user_cancelled_image, this);
            } else {
                // failed to capture image
                Utils.toastHandler(R.string.failed_capture_image, this);
            }
        }
        if (requestCode == CAMERA_CAPTURE_VIDEO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // video successfully recorded
                // preview the recorded video
                previewVideo();
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled recording
                Utils.toastHandler(R.string.cancelled_video_recording, this);
            } else {
                // failed to record video
                Utils.toastHandler(R.string.record_video_failed, this);
            }
        }
    }

    /***
     * Saves a media transaction for every file in the image directory.
     */
    public void sendTransaction() {
        Log.i("Welltrax", "CameraActivity.java:blobImages() pOrderId ");
        try {
            File[] savedFiles;
            File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Quadaza/image");
            File[] images = directory.listFiles();
            // listFiles returns null when the directory is missing or unreadable.
            if (images == null)
                return;

            savedFiles = new File[images.length];
            int ndx = 0;
            for (File image : images) {
                // Each file has its own try, so one failure doesn't stop the rest. The transaction
                // is saved before the read check.
                try {
                    Transaction mediaTransaction = new Transaction();
                    mediaTransaction.setData(image.getAbsolutePath());
                    mediaTransaction.setTransactionType(TransactionType.MEDIA);
                    mediaTransaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
                    mediaTransaction.setServerUrl(VolleyComnAPI.MEDIA_FILES);
                    saveTransaction(mediaTransaction);

                    URL url = image.toURI().toURL();
                    url.openStream().close();
                    savedFiles[ndx++] = new File(image.getAbsolutePath());

                } catch (Exception e) {
                    Log.e("Welltrax", "Error", e);
                }
            }
        } catch (Exception e) {
            Log.e("Welltrax", "Error", e);
        }
    }

    /**
     * Returns false for null, for a failed delete, or for an exception, which is logged.
     */
    public static boolean deleteAcknowledgedImage(File mFile) {
        Log.i("Welltrax", "CameraActivity.java:deleteUsedImages() ");
        boolean flag = false;
        try {
            if (mFile != null)
                flag = (new File(mFile.getAbsolutePath())).delete();
        } catch (Exception e) {
            Log.e("Welltrax", "Error", e);
        }
        return flag;
    }
}
