/*
 * Runs a dialog-style activity that lists captured photos and videos and lets the user add or
 * delete them for a calling screen. The caller names itself in the "fromActivity" extra. onCreate
 * then points imageListNew at that caller's static list of new media and fills activeImageList,
 * which MediaListArrayAdapter reads directly. The capture buttons check camera, audio and storage
 * permissions. They then launch either the app's CameraActivity (Android Q and up) or the system
 * capture intent. Results are prepended to both lists, and newImages counts entries that have not
 * been saved yet. State is kept in static fields shared with the adapter and the callers, and
 * onDestroy clears it.
 */
package com.quadaza.welltrax.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.dynamicfields.DynamicLayoutBuilder;
import com.quadaza.welltrax.media.camera.CameraActivity;
import com.quadaza.welltrax.rtu.RTUCEActivity;
import com.quadaza.welltrax.shift.FuelPurchaseActivity;
import com.quadaza.welltrax.shift.FuelPurchaseFragment;
import com.quadaza.welltrax.shift.MaintenanceFragment;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;
import com.quadaza.welltrax.shift.VehicleMaintenanceActivity;
import com.quadaza.welltrax.stationlog.ContainerActivity;
import com.quadaza.welltrax.stationlog.ShowDetailsOpenCloseActivity;
import com.quadaza.welltrax.stationlog.ShowDetailsTicketDataActivity;
import com.quadaza.welltrax.utility.ImageFilePath;
import com.quadaza.welltrax.utility.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * This class takes media(picture / video) and displays it to the user in a dialog.
 * Functionality can enabled via intent.Extra
 * This can be used the activity that needs to take picture or video.
 */
public class MediaListForDialog extends Activity implements View.OnClickListener {
    /**
     * The request code for the image capture result, also used by the CameraActivity video path on
     * Q and up.
     */
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    /**
     * Passed as the duration limit of the system video recorder, which counts it in seconds.
     */
    private final int VIDEO_MAX_RECORDTIME = 10;

    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 2;
    protected ListView MediaList;
    /**
     * The entries currently displayed, newest first; read by MediaListArrayAdapter.getView through
     * this static field.
     */
    public static ArrayList<String> activeImageList;
    /**
     * Refers to the caller's own static list, so adds and removes here change the caller's data
     * directly.
     */
    private static ArrayList<String> imageListNew;
    protected static String fromActivity;
    static MediaListArrayAdapter adapter;
    private static Uri fileUri;
    /**
     * The number of unsaved entries; deleteImageItem subtracts it from a list index to reach the
     * caller's saved media.
     */
    private static int newImages;
    public static boolean deleteAllowed;
    public static final int MEDIA_LIST_CODE = 1000;
    /**
     * Guards against handling a camera result twice; reset in onResume.
     */
    boolean resultCalled = false;
    private boolean isImageReceiptOnly = false;

    private final int REQUEST_CODE_PERMISSIONS = 1001;
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Remembers whether a picture or a video was asked for while the asynchronous permission
     * request is pending.
     */
    private int currentPermissionCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mediadialog);
        // Extras are required here; fromActivity is compared with equals below, so it must be
        // present.
        fromActivity = getIntent().getExtras().getString("fromActivity");
        if(getIntent().getExtras().containsKey("isImageReceiptOnly")) {
            isImageReceiptOnly = getIntent().getExtras().getBoolean("isImageReceiptOnly");
        }

        // Usually null on entry, because onDestroy clears it.
        if (activeImageList == null) {
            activeImageList = new ArrayList<String>();
        }

        deleteAllowed = getIntent().getExtras().getBoolean("deleteAllowed");
        adapter = new MediaListArrayAdapter(this, activeImageList);
        MediaList = (ListView) findViewById(R.id.media_listView);

        // Selects the caller's static list by name; a name that matches nothing leaves
        // imageListNew with whatever value the static field already held.
        if (fromActivity.equals("FuelPurchaseActivity")) {
            imageListNew = FuelPurchaseActivity.imageListNew;
        } else if (fromActivity.equals("FuelPurchaseFragment")) {
            imageListNew = FuelPurchaseFragment.imageListNew;
        } else if (fromActivity.equals("VehicleMaintenanceActivity")) {
            imageListNew = VehicleMaintenanceActivity.imageListNew;
        } else if (fromActivity.equals("MaintenanceFragment")) {
            imageListNew = MaintenanceFragment.imageListNew;
        } else if (fromActivity.equals("RTUCEActivity")) {
            imageListNew = RTUCEActivity.imageListNew;

            // Walks backwards so that removing an entry does not shift the ones still to be
            // checked; signature images are stripped from the caller's list itself.
            for (int i = imageListNew.size() - 1; i >= 0; i--) {
                if (imageListNew.get(i).contains("DRIVER_SIGNATURE")) {
                    imageListNew.remove(i);
                }
            }
        } else if (fromActivity.equals("SLTickectData")) {
            imageListNew = ContainerActivity.imageListTicketNew;
        } else if (fromActivity.equals("SLTickectDataDetails")) {
            imageListNew = ShowDetailsTicketDataActivity.imageListTicketNew;
        } else if (fromActivity.equals("SLOpenCloseDetails")) {
            imageListNew = ShowDetailsOpenCloseActivity.imageListOpenCloseNew;
        } else if (fromActivity.equals("SLOpenClose")) {
            imageListNew = ContainerActivity.imageListOpenCloseNew;
        } else if(fromActivity.equals("LoadActivity")) {
            if(isImageReceiptOnly) {
                imageListNew = DynamicLayoutBuilder.imageListReceiptOnly;
            } else {
                imageListNew = DynamicLayoutBuilder.imageListNew;
            }
        } else if (fromActivity.equals("VehicleInspection")) {
            imageListNew = VehicleInspectionDetails.imageListNew;
        }

        // Returning here skips all button setup, so Take Picture, Record Video and Done get no
        // listeners.
        if(imageListNew == null) {
            return;
        }

        // For these four callers the list comes from the "imageUrl" extra; for the others it
        // mirrors the caller's list of new media.
        if (fromActivity.equals("VehicleMaintenanceActivity") || fromActivity.equals("FuelPurchaseActivity") || fromActivity.equals("FuelPurchaseFragment") || fromActivity.equals("MaintenanceFragment")) {
            activeImageList.addAll(getIntent().getExtras().getStringArrayList("imageUrl"));
        } else {
            activeImageList.addAll(imageListNew);
        }
        newImages = imageListNew.size();

        // Capture is offered only when deletion is allowed; receipt-only mode allows pictures but
        // not video.
        if (deleteAllowed) {
            findViewById(R.id.btn_mediaDialog_takePicture).setOnClickListener(this);

            if(isImageReceiptOnly) {
                findViewById(R.id.btn_mediaDialog_recordVideo).setEnabled(false);
            } else {
                findViewById(R.id.btn_mediaDialog_recordVideo).setOnClickListener(this);
            }
        } else {
            findViewById(R.id.btn_mediaDialog_takePicture).setEnabled(false);
            findViewById(R.id.btn_mediaDialog_recordVideo).setEnabled(false);
        }
        findViewById(R.id.btn_mediaDialog_done).setOnClickListener(this);
        // Keeps the dialog open when the user taps outside it, so Done is the way to close it.
        setFinishOnTouchOutside(false);
    }

    protected void onResume() {
        super.onResume();
        // The adapter is reattached on every resume, including return from the camera, and
        // resultCalled is reset so the next capture result is processed.
        MediaList.setAdapter(adapter);
        resultCalled = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static state so the next opening starts with a fresh list.
        activeImageList = null;
        if(adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }

    @Override
    public void onClick(View v) {
        Utils.tempDisableButton(v);

        switch (v.getId()) {
            case R.id.btn_mediaDialog_recordVideo:
                requestCameraPermission(CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
                break;

            case R.id.btn_mediaDialog_takePicture:
                requestCameraPermission(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                break;

            case R.id.btn_mediaDialog_done:
                // The Intent carries no data; callers see changes through the shared static lists.
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            default:
                break;
        }
    }

    /*
     * Records video through the app's camera screen on Q and up, otherwise through the built-in video recording ui
     */
    private void recordVideo() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("com.quadaza.welltrax.camera.extra_is_video", true);
            // Uses the image request code on purpose, because onCameraxResult processes only that
            // code; the returned filename path handles pictures and videos alike.
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

        } else {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
            // A new output target is created for every recording.
            fileUri = Utils.getOutputMediaFileUri(MEDIA_TYPE_VIDEO, this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // A quality value of 1 asks the system recorder for high quality.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, VIDEO_MAX_RECORDTIME);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
        }
    }

    /*
     * Takes picture through the app's camera screen on Q and up, otherwise through the built-in camera app
     */
    private void takePicture() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("com.quadaza.welltrax.camera.extra_is_video", false);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Like the video path, the target URI is kept in fileUri for onActivityResult.
            fileUri = Utils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE, this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    private void requestCameraPermission(int requestCode) {
        currentPermissionCode = requestCode;
        // When permissions are already held the action runs at once; otherwise it runs from
        // onRequestPermissionsResult.
        if(allPermissionsGranted()) {
            performMediaAction();
        } else {
            // Both actions share one permission request code; currentPermissionCode tells them
            // apart afterwards.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    private void performMediaAction() {
        if(currentPermissionCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            takePicture();
        } else if(currentPermissionCode == CAMERA_CAPTURE_VIDEO_REQUEST_CODE) {
            recordVideo();
        }
    }

    private boolean allPermissionsGranted() {
        // Returns false at the first permission not granted, so all three must be held.
        for(String permission : REQUIRED_PERMISSIONS) {
            if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == REQUEST_CODE_PERMISSIONS) {
            // Rechecks actual permission state instead of reading grantResults; any denial shows
            // the error toast and nothing is launched.
            if(allPermissionsGranted()) {
                performMediaAction();
            } else {
                Toast.makeText(this, R.string.permission_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void relocateVideo(String PathHolder, String contentPath) {
        try {
            InputStream iStream = new FileInputStream(PathHolder);

            File file = new File(contentPath);
            if (!file.exists()) {
                file.createNewFile();
            }

            OutputStream oStream = new FileOutputStream(contentPath);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = iStream.read(buffer)) > 0) {
                oStream.write(buffer, 0, length);
            }
            iStream.close();
            oStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * Receiving activity result method will be called after closing the camera
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Follows the same Q-and-up split as takePicture and recordVideo, since the two capture
        // paths return results in different forms.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onCameraxResult(requestCode, resultCode, data);

        } else {
            try {
                // Only one successful result is taken per resume; a cancelled capture falls to the
                // failure toast.
                if (!resultCalled && resultCode == RESULT_OK && resultCode != 0) {
                    resultCalled = true;
                    // Counted before the request code is checked, so an unexpected code still
                    // raises the count without adding an entry.
                    newImages = newImages + 1;
                        /*
                         *If capturing the picture requestCode will be 100
                         */
                    if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                        // Prepended so the new capture shows first and sits within the leading
                        // newImages positions.
                        activeImageList.add(0, fileUri.toString());
                        adapter.notifyDataSetChanged();
                        Log.i("MediaListForDialog", "Camera result saved successfully");
                        /*
                         * if video requestCode will be 200
                         */
                    } else if (requestCode == CAMERA_CAPTURE_VIDEO_REQUEST_CODE) {
                        activeImageList.add(0, fileUri.toString());
                        adapter.notifyDataSetChanged();
                    }
                    // Mirrors the new entry at the front of the caller's list so both lists keep
                    // new items in the same order.
                    imageListNew.add(0, activeImageList.get(0));
                } else {
                    Log.i("MediaListForDialog", "Camera result failed to save properly");
                    Utils.toastHandler("Failed to save media", this);
                }
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    Log.e("MediaListForDialog", e.getMessage());
                }
                Utils.toastHandler("Failed to save media", this);
            }
        }
    }

    private void onCameraxResult(int requestCode, int resultCode, Intent data) {
        try {
            // Cancellation only logs, unlike the pre-Q path, which shows a failure toast.
            if (!resultCalled && resultCode == RESULT_OK) {
                resultCalled = true;
                // Counted in onImageResult, only when an entry is added.
                if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                    onImageResult(data);
                }
            } else if(resultCode == RESULT_CANCELED) {
                Log.i("MediaListForDialog", "User cancelled");
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("MediaListForDialog", e.getMessage());
            }
            Utils.toastHandler("Failed to save media", this);
        }
    }

    private void onImageResult(@Nullable Intent data) {
        Bundle bundle = data.getExtras();
        if(bundle != null) {
            // A filename counts as success only when no error extra is present at all.
            if(data.hasExtra("com.quadaza.welltrax.camera.extra_filename") && !data.hasExtra("com.quadaza.welltrax.camera.extra_error")) {
                String fileName = bundle.getString("com.quadaza.welltrax.camera.extra_filename");
                activeImageList.add(0, fileName);
                adapter.notifyDataSetChanged();
                Log.i("MediaListForDialog", "Camera result saved successfully");
                imageListNew.add(0, activeImageList.get(0));
                // Counted only here, after an entry was really added.
                newImages = newImages + 1;

            } else if(data.hasExtra("com.quadaza.welltrax.camera.extra_error") && bundle.getBoolean("com.quadaza.welltrax.camera.extra_error")) {
                Utils.showWarningToast(this, R.string.error_capturing_image);
            }
        }
    }

    /**
     * Removes the entry at index from the display and from its backing store. For the fuel
     * purchase and maintenance callers, saved media has its database record, the caller's entry
     * and its file removed, while unsaved media is only dropped from imageListNew. For other
     * callers, the caller's list holds exactly the displayed entries, so the same index is removed
     * there.
     */
    public static void deleteImageItem(Context context, int index) {
        int capturedNewData = 0;
        if (fromActivity.equals("VehicleMaintenanceActivity") || fromActivity.equals("FuelPurchaseActivity") || fromActivity.equals("FuelPurchaseFragment") || fromActivity.equals("MaintenanceFragment")) {

            // An entry found in imageListNew has not been saved yet, so there is no database
            // record to remove.
            if (!checkIsNew(activeImageList.get(index))) {

                String imageTypeForDB = null;
                if (fromActivity.equals("FuelPurchaseActivity") || fromActivity.equals("FuelPurchaseFragment")) {
                    imageTypeForDB = "FUEL_PURCHASE_MEDIA";
                } else if (fromActivity.equals("VehicleMaintenanceActivity") || fromActivity.equals("MaintenanceFragment")) {
                    imageTypeForDB = "VEHICLE_MAINTENANCE_MEDIA";
                }

                DatabaseModifyDAO databaseModifyDAO = new DatabaseModifyDAO();
                databaseModifyDAO.mediaDBDeletion(activeImageList.get(index), imageTypeForDB);
                capturedNewData = 1;
            } else {
                // Uses the same index in imageListNew, relying on new entries being prepended to
                // both lists in the same order.
                imageListNew.remove(index);
                newImages = newImages - 1;
                capturedNewData = 0;
            }

            if (capturedNewData != 0) {
                if (fromActivity.equals("FuelPurchaseFragment")) {
                    // Subtracting newImages turns a display position into the caller's saved-media
                    // index; with 2 new entries, display index 3 becomes removeMedia(1).
                    FuelPurchaseFragment.removeMedia(index - newImages);
                } else if (fromActivity.equals("FuelPurchaseActivity")) {
                    FuelPurchaseActivity.removeMedia(index - newImages);
                } else if (fromActivity.equals("MaintenanceFragment")) {
                    MaintenanceFragment.removeMedia(index - newImages);
                } else if (fromActivity.equals("VehicleMaintenanceActivity")) {
                    VehicleMaintenanceActivity.removeMedia(index - newImages);
                }

                if (context != null) {
                    // Resolves the URI to a file path and deletes the stored file once its record
                    // and the caller's entry are gone.
                    File file = new File(ImageFilePath.getPath(context, Uri.parse(activeImageList.get(index))));
                    if (file.exists()) {
                        boolean isDeleted = file.delete();
                        if (isDeleted)
                            Log.i("MediaListForDialog", "file deleted at location " + activeImageList.get(index));
                        else
                            Log.i("MediaListForDialog", "file not deleted at location " + activeImageList.get(index));
                    }
                }
            }
        } else {
            // Here activeImageList was filled from imageListNew, so the same index removes the
            // entry from the caller's list.
            imageListNew.remove(index);
        }
        // Removed last, because the steps above still read the entry at index.
        activeImageList.remove(index);
        adapter.notifyDataSetChanged();
    }

    /*
     * To see if the image is new, then no need to insert it to DB
     */
    private static boolean checkIsNew(String string) {
        // Matches by trimmed string equality and stops at the first match.
        boolean isNew = false;
        for (String imageString : imageListNew) {
            if (imageString.trim().equals(string.trim())) {
                isNew = true;
                break;
            }
        }
        return isNew;
    }
}
