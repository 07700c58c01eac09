/*
 * Wraps the medialistfordialog layout so that its delete, image and video views are reached
 * through typed final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up each child by ID and stops with an exception at
 * the first one that is absent. bind can also be called directly on a view that was inflated
 * elsewhere.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class MedialistfordialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final ImageView image;

    @NonNull
    public final VideoView video;

    private MedialistfordialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete, @NonNull ImageView image, @NonNull VideoView video) {
        this.rootView = rootView;
        this.delete = delete;
        this.image = image;
        this.video = video;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MedialistfordialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always receives false for attaching, so the parent only supplies layout
     * parameters. When attachToParent is true, the root is added to the parent here instead, which
     * requires parent to be non-null.
     */
    public static MedialistfordialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.medialistfordialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MedialistfordialogBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup. For example, if delete is found but image
        // is not, the exception reports the resource name of R.id.image.
        int id = R.id.delete;
        ImageView delete = (ImageView) rootView.findViewById(id);
        if (delete != null) {
            id = R.id.image;
            ImageView image = (ImageView) rootView.findViewById(id);
            if (image != null) {
                id = R.id.video;
                VideoView video = (VideoView) rootView.findViewById(id);
                if (video != null) {
                    return new MedialistfordialogBinding((LinearLayout) rootView, delete, image, video);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
