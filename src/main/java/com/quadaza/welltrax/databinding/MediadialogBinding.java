/*
 * Binds the mediadialog layout: three buttons, a button container, a list section and a ListView
 * under a RelativeLayout root. inflate builds the tree, attaches it to a parent only when asked,
 * and hands the root to bind. bind resolves the six child ids and throws a NullPointerException
 * naming the first one missing. An instance thus never has a null field, and all of them point
 * into the tree getRoot returns.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class MediadialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMediaDialogDone;

  @NonNull
  public final Button btnMediaDialogRecordVideo;

  @NonNull
  public final Button btnMediaDialogTakePicture;

  /**
   * Typed as FrameLayout, so bind fails with ClassCastException if buttonRow in the layout is any
   * other class.
   */
  @NonNull
  public final FrameLayout buttonRow;

  @NonNull
  public final LinearLayout listSection;

  /**
   * The list itself; listSection is a separate LinearLayout, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final ListView mediaListView;

  private MediadialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMediaDialogDone,
      @NonNull Button btnMediaDialogRecordVideo, @NonNull Button btnMediaDialogTakePicture,
      @NonNull FrameLayout buttonRow, @NonNull LinearLayout listSection,
      @NonNull ListView mediaListView) {
    this.rootView = rootView;
    this.btnMediaDialogDone = btnMediaDialogDone;
    this.btnMediaDialogRecordVideo = btnMediaDialogRecordVideo;
    this.btnMediaDialogTakePicture = btnMediaDialogTakePicture;
    this.buttonRow = buttonRow;
    this.listSection = listSection;
    this.mediaListView = mediaListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediadialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediadialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of parent, which bind requires;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.mediadialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediadialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // Checks run in alphabetical field-name order, so when several ids are absent only the first
      // in that order is reported.
      id = R.id.btn_mediaDialog_done;
      Button btnMediaDialogDone = rootView.findViewById(id);
      if (btnMediaDialogDone == null) {
        break missingId;
      }

      id = R.id.btn_mediaDialog_recordVideo;
      Button btnMediaDialogRecordVideo = rootView.findViewById(id);
      if (btnMediaDialogRecordVideo == null) {
        break missingId;
      }

      id = R.id.btn_mediaDialog_takePicture;
      Button btnMediaDialogTakePicture = rootView.findViewById(id);
      if (btnMediaDialogTakePicture == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      FrameLayout buttonRow = rootView.findViewById(id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.listSection;
      LinearLayout listSection = rootView.findViewById(id);
      if (listSection == null) {
        break missingId;
      }

      id = R.id.media_listView;
      ListView mediaListView = rootView.findViewById(id);
      if (mediaListView == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the root is cast to RelativeLayout here, so another
      // root type throws ClassCastException.
      return new MediadialogBinding((RelativeLayout) rootView, btnMediaDialogDone,
          btnMediaDialogRecordVideo, btnMediaDialogTakePicture, buttonRow, listSection,
          mediaListView);
    }
    // id holds the id whose lookup failed, and its full resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
