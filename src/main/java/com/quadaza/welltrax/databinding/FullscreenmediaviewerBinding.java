/*
 * Gives typed access to the full-screen media layout: a close image, an image view and a video
 * view inside a FrameLayout root. inflate builds R.layout.fullscreenmediaviewer and passes it to
 * bind. bind finds the three children by ID, throws naming the first one missing, and otherwise
 * stores them.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class FullscreenmediaviewerBinding implements ViewBinding {
  /**
   * The layout's top view, which bind obtains by casting to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView fullScreenImageView;

  @NonNull
  public final VideoView fullScreenVideoView;

  /**
   * Reached only from bind once all three lookups have returned views.
   */
  private FullscreenmediaviewerBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull ImageView fullScreenImageView, @NonNull VideoView fullScreenVideoView) {
    this.rootView = rootView;
    this.close = close;
    this.fullScreenImageView = fullScreenImageView;
    this.fullScreenVideoView = fullScreenVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenmediaviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenmediaviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root returned is the viewer layout itself.
    View root = inflater.inflate(R.layout.fullscreenmediaviewer, parent, false);
    // Precondition: attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenmediaviewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the ID that failed, which is turned into a name after the block.
    missingId: {
      // The close image is checked first, so its absence is reported before any problem with the
      // media views.
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fullScreenImageView;
      ImageView fullScreenImageView = rootView.findViewById(id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = R.id.fullScreenVideoView;
      VideoView fullScreenVideoView = rootView.findViewById(id);
      if (fullScreenVideoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout.
      return new FullscreenmediaviewerBinding((FrameLayout) rootView, close, fullScreenImageView,
          fullScreenVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
