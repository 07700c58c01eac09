/*
 * Binds the camera layout: a LinearLayout root holding four buttons, an image preview and a video
 * preview, each exposed as a final public field. inflate creates the view tree and hands it to
 * bind. bind resolves the six children in the order the fields are declared and builds the binding
 * only when all are found. If any is absent, bind throws a NullPointerException naming that view's
 * resource id instead of returning a partly filled binding.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class CameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCameraCancel;

  @NonNull
  public final Button btnCameraDone;

  @NonNull
  public final Button btnCapturePicture;

  @NonNull
  public final Button btnRecordVideo;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final VideoView videoPreview;

  private CameraBinding(@NonNull LinearLayout rootView, @NonNull Button btnCameraCancel,
      @NonNull Button btnCameraDone, @NonNull Button btnCapturePicture,
      @NonNull Button btnRecordVideo, @NonNull ImageView imgPreview,
      @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.btnCameraCancel = btnCameraCancel;
    this.btnCameraDone = btnCameraDone;
    this.btnCapturePicture = btnCapturePicture;
    this.btnRecordVideo = btnRecordVideo;
    this.imgPreview = imgPreview;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the caller must attach getRoot() to a container before it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // id is updated before every findViewById, so a break leaves it on the view that failed.
      // Reordering the lookups changes which missing view is reported when several are absent.
      id = R.id.btn_camera_cancel;
      Button btnCameraCancel = rootView.findViewById(id);
      if (btnCameraCancel == null) {
        break missingId;
      }

      id = R.id.btn_camera_done;
      Button btnCameraDone = rootView.findViewById(id);
      if (btnCameraDone == null) {
        break missingId;
      }

      id = R.id.btnCapturePicture;
      Button btnCapturePicture = rootView.findViewById(id);
      if (btnCapturePicture == null) {
        break missingId;
      }

      id = R.id.btnRecordVideo;
      Button btnRecordVideo = rootView.findViewById(id);
      if (btnRecordVideo == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.videoPreview;
      VideoView videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new CameraBinding((LinearLayout) rootView, btnCameraCancel, btnCameraDone,
          btnCapturePicture, btnRecordVideo, imgPreview, videoPreview);
    }
    // Turns the id of the first missing view into its resource name for the message. For example,
    // a layout without imgPreview fails with a name ending in id/imgPreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
