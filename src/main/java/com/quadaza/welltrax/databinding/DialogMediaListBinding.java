/*
 * Binds the dialog_media_list layout: a RelativeLayout root holding done, record-video and
 * take-picture buttons, a FrameLayout button row and a RecyclerView for media. inflate creates the
 * tree and delegates to bind, which resolves all five children by ID and throws if any is missing.
 * As a result, the constructor only ever receives non-null views.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class DialogMediaListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnRecordVideo;

  @NonNull
  public final Button btnTakePicture;

  @NonNull
  public final FrameLayout buttonRow;

  /**
   * Typed as the androidx RecyclerView, so the layout element with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final RecyclerView rvMedia;

  private DialogMediaListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnRecordVideo, @NonNull Button btnTakePicture,
      @NonNull FrameLayout buttonRow, @NonNull RecyclerView rvMedia) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRecordVideo = btnRecordVideo;
    this.btnTakePicture = btnTakePicture;
    this.buttonRow = buttonRow;
    this.rvMedia = rvMedia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout params; addView attaches
    // it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing lookup breaks out with id left at its value. If btn_take_picture were
    // absent, the done and record-video lookups succeed, the third breaks, and the message names
    // btn_take_picture.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_record_video;
      Button btnRecordVideo = rootView.findViewById(id);
      if (btnRecordVideo == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      Button btnTakePicture = rootView.findViewById(id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      FrameLayout buttonRow = rootView.findViewById(id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = rootView.findViewById(id);
      if (rvMedia == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogMediaListBinding((RelativeLayout) rootView, btnDone, btnRecordVideo,
          btnTakePicture, buttonRow, rvMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
