/*
 * Hosts a camera flow that shows CameraFragment first and then, after a capture, CaptureFragment,
 * and finishes with a result for the caller. The EXTRA_IS_VIDEO intent extra chooses photo or
 * video mode, and that mode is passed to both fragments. The activity is the listener for both
 * fragments: openCaptureView swaps in the preview, onResult returns the accepted path, and onBack
 * returns a cancel or an error flag. A global layout listener keeps the system bars hidden while
 * the activity is shown.
 */
package com.quadaza.welltrax.media.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

public class CameraActivity extends AppCompatActivity implements CameraFragment.OnCameraFragmentListener,
        CaptureFragment.OnCaptureFragmentListener {

    /**
     * Stays false when the extra is absent, so photo mode is the default.
     */
    private boolean isVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        if (getIntent().hasExtra(CameraFragment.EXTRA_IS_VIDEO))
            isVideo = getIntent().getBooleanExtra(CameraFragment.EXTRA_IS_VIDEO, false);
        openCameraFragment();
        // Runs on every layout pass, so the immersive flags are applied again whenever a layout
        // change brings the bars back.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    hideNavBar();
                }
        );
    }

    private void hideNavBar() {
        final int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(options);
    }

    private void openCameraFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CameraFragment fragment = CameraFragment.newInstance(isVideo);
        fragment.setOnCameraFragmentListener(this);
        // Not added to the back stack, so this fragment is the bottom of the flow;
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("Tag", "onSaveInstanceState Called");
    }

    @Override
    public void onBack(String errorMessage) {
        // A null or empty message, as btnBack sends, gives RESULT_CANCELED. Any other message
        // gives RESULT_OK with EXTRA_ERROR set to true, and the message text is not put in the
        // result.
        if (Utils.isStringEmpty(errorMessage)) setResult(Activity.RESULT_CANCELED);
        else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean(CameraFragment.EXTRA_ERROR, true);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        this.finish();
    }

    private void openCapturePreviewFragment(String capturePath) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CaptureFragment fragment = CaptureFragment.newInstance(capturePath, isVideo);
        fragment.setOnCaptureFragmentListener(this);
        // Added to the back stack, so popping it, as CaptureFragment's cancel button does, returns
        // to the camera fragment for another capture.
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void openCaptureView(String capturePath) {
        openCapturePreviewFragment(capturePath);
    }

    @Override
    public void onResult(String capturePath) {
        Intent intent = new Intent();
        // An empty path finishes as cancelled; otherwise the path is returned under
        // CameraFragment.EXTRA_FILE_NAME.
        if (!Utils.isStringEmpty(capturePath)) {
            Bundle bundle = new Bundle();
            bundle.putString(CameraFragment.EXTRA_FILE_NAME, capturePath);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        } else
            setResult(Activity.RESULT_CANCELED);
        this.finish();
    }
}
