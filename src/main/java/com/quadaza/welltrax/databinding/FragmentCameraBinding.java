/*
 * Binds the fragment_camera layout, whose root is a ConstraintLayout, to three Buttons and a
 * CameraView. inflate produces the view tree and bind fetches the four children by id. bind
 * returns an instance only when all four are present; otherwise it throws NullPointerException
 * with the missing id's name.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.CameraView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnFlipCamera;

  /**
   * Found by id like the buttons. bind only performs the lookup and calls nothing on the camera
   * view.
   */
  @NonNull
  public final CameraView cameraView;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCapture, @NonNull Button btnFlipCamera, @NonNull CameraView cameraView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.btnFlipCamera = btnFlipCamera;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false makes inflate return this
    // layout's root, so bind can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      Button btnCapture = rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_flip_camera;
      Button btnFlipCamera = rootView.findViewById(id);
      if (btnFlipCamera == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's return type; a root of another
      // type throws ClassCastException.
      return new FragmentCameraBinding((ConstraintLayout) rootView, btnBack, btnCapture,
          btnFlipCamera, cameraView);
    }
    // Reports the id of the lookup that returned null. For example, it names btn_flip_camera when
    // btn_back and btn_capture were found but that button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
