/*
 * Binds the fragment_capture layout: a ConstraintLayout root holding two Buttons, a Guideline, an
 * ImageView and a VideoView. Instances come from inflate, which creates the tree and calls bind,
 * or from bind on an existing tree. bind searches the five ids in order. It throws
 * NullPointerException naming the first missing one rather than returning a partly filled binding.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class FragmentCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * A Guideline is a View in the ConstraintLayout tree, so it is found by id like the widgets even
   * though it only positions other views.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final VideoView videoPreview;

  private FragmentCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull Guideline guideline4, @NonNull ImageView ivCapture,
      @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.guideline4 = guideline4;
    this.ivCapture = ivCapture;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params and no attaching, so the caller adds
    // getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never told to attach, so root is the layout's own ConstraintLayout rather than
    // the parent, which the cast in bind requires.
    View root = inflater.inflate(R.layout.fragment_capture, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and only on request. A null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = rootView.findViewById(id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      // All five lookups succeeded at this point. The ConstraintLayout cast fails with
      // ClassCastException if the layout's root is of another type.
      return new FragmentCaptureBinding((ConstraintLayout) rootView, btnCancel, btnOk, guideline4,
          ivCapture, videoPreview);
    }
    // id is the last one tried. A missing video_preview with the other four present yields a
    // message naming video_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
