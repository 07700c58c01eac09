/*
 * Drives MediaListForDialog as the media dialog of a new maintenance record. The tests press its
 * buttons to open CameraActivity, press the camera's own buttons, and hand the camera's result
 * back to the dialog. They then check the dialog's list and the static
 * MaintenanceFragment.imageListNew that the dialog fills. Another test runs the helper package's
 * CameraActivity with its image folder blocked and then free. One more checks that denied
 * permissions start no camera. The shared state lives in static fields, which setUp resets.
 */
package com.quadaza.welltrax.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.TestEnv;
import com.quadaza.welltrax.media.camera.CameraActivity;
import com.quadaza.welltrax.shift.MaintenanceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The media dialog of a maintenance record with the camera screen and its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * A new dialog activity is built for each test in setUp.
     */
    private MediaListForDialog dialog;
    private ListView listed;

    @Before
    public void setUp() {
        // Both lists are static and outlive a test, so they are reset to make the counts start at
        // zero.
        MediaListForDialog.activeImageList = null;
        MaintenanceFragment.imageListNew = new ArrayList<>();
        // The extras MaintenanceFragment's camera button passes for a new record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaListForDialog.class)
                .putExtra("imageUrl", new ArrayList<String>())
                .putExtra("deleteAllowed", true)
                .putExtra("fromActivity", "MaintenanceFragment");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks.
        dialog = Robolectric.buildActivity(MediaListForDialog.class, intent).setup().get();
        listed = dialog.findViewById(R.id.media_listView);
    }

    /**
     * These are the three permissions the dialog asks for when they are missing, as the last test
     * shows. Granting them lets a click open the camera directly.
     */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the camera screen from the dialog, presses the given camera buttons, and hands its result back. */
    private void capture(int button, int... cameraButtons) {
        dialog.findViewById(button).performClick();
        // The intent the dialog started for a result is reused in receiveResult, so the answer
        // matches the dialog's request.
        Intent cameraIntent = shadowOf(dialog).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        for (int id : cameraButtons) {
            // Each camera button may appear only after asynchronous setup, so the test waits up to
            // five seconds for it.
            TestEnv.waitFor(() -> camera.findViewById(id) != null, 5000);
            camera.findViewById(id).performClick();
            // Lets work posted by the press run before the next button is pressed.
            TestEnv.settle(20);
        }
        // The camera must have finished, and so set its result, before that result is relayed.
        assertTrue(camera.isFinishing());
        shadowOf(dialog).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void recordedVideoIsListedForTheRecord() {
        grantCamera();
        // In video mode, capture is pressed twice before OK confirms.
        capture(R.id.btn_mediaDialog_recordVideo, R.id.btn_capture, R.id.btn_capture, R.id.btn_ok);
        assertEquals(1, listed.getAdapter().getCount());
        String video = (String) listed.getAdapter().getItem(0);
        // The path is the assertion message. It must end in .avi and name a file that is not
        // empty.
        assertTrue(video, video.endsWith(".avi") && new File(video).length() > 0);
        // The same path lands in the fragment's static list, which the maintenance record reads.
        assertEquals(video, MaintenanceFragment.imageListNew.get(0));
    }

    @Test
    public void cancelledCaptureAddsNothingAndADeletedNewPictureIsNotAttached() {
        grantCamera();
        // Back leaves the camera without a picture, so the list stays empty.
        capture(R.id.btn_mediaDialog_takePicture, R.id.btn_back);
        assertEquals(0, listed.getAdapter().getCount());

        capture(R.id.btn_mediaDialog_takePicture, R.id.btn_capture, R.id.btn_ok);
        assertEquals(1, MaintenanceFragment.imageListNew.size());
        // getView builds a new row only to reach its delete button. The confirmation dialog's
        // positive button then removes the picture.
        listed.getAdapter().getView(0, null, listed).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(0, listed.getAdapter().getCount());
        // Deleting a new picture also removes it from imageListNew, so it is not attached to the
        // record.
        assertEquals(0, MaintenanceFragment.imageListNew.size());

        // Done hands RESULT_OK back to the screen that opened the dialog.
        dialog.findViewById(R.id.btn_mediaDialog_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    /** The older camera screen: with no image folder to be had it says so; else the camera app writes through the provider. */
    @Test
    public void maintenanceCaptureFailsPlainlyWithoutItsFolderAndHandsTheCameraAProviderUri() throws Exception {
        // A plain file created where the image folder would go stops that folder from being made.
        // createNewFile fails the test if something is already there.
        File quadaza = new File(Environment.getExternalStorageDirectory(), "Quadaza");
        assertTrue(quadaza.createNewFile());
        Intent intent = new Intent().putExtra("activity_name", "vehicleMaintenance").putExtra("rowIndex", 2);
        Activity camera = Robolectric.buildActivity(com.quadaza.welltrax.helper.CameraActivity.class, intent).setup().get();
        camera.findViewById(R.id.btnCapturePicture).performClick();
        assertTrue(TestEnv.waitFor(() -> "Failed to capture image".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // On failure no camera app is started.
        assertNull(shadowOf(camera).getNextStartedActivityForResult());

        // Removing the file lets the folder be created on the second press.
        assertTrue(quadaza.delete());
        camera.findViewById(R.id.btnCapturePicture).performClick();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app is given a content Uri under the app's own provider authority, not a file
        // path.
        assertEquals("com.quadaza.welltrax.provider", output.getAuthority());
        // The result carries no data, as a camera app writing to EXTRA_OUTPUT may return it.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        camera.findViewById(R.id.btn_camera_done).performClick();
        String image = shadowOf(camera).getNextStartedActivity().getStringArrayListExtra("imageUrl").get(0);
        // The listed path is the folder, then "image/", then the Uri's last segment, so the
        // provider Uri and the stored file name match.
        assertEquals(new File(quadaza, "image/" + output.getLastPathSegment()).getPath(), image);
    }

    @Test
    public void withoutCameraPermissionNoCameraOpens() {
        dialog.findViewById(R.id.btn_mediaDialog_takePicture).performClick();
        // Without granted permissions, the click asks for three of them instead of opening the
        // camera.
        String[] asked = shadowOf(dialog).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        // All three are answered as denied, through the dialog's own result callback.
        dialog.onRequestPermissionsResult(1001, asked, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission error", ShadowToast.getTextOfLatestToast());
        // Only the permission prompt was started, no camera.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(dialog).getNextStartedActivity().getAction());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }
}
