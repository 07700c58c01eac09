/*
 * Binds the createtank layout, giving typed access to three EditTexts, three TextViews and the
 * root LinearLayout. The root is exposed twice: through getRoot() and as the layoutRoot field.
 * bind finds the six child views by id in order and builds the binding only when all exist;
 * otherwise it throws, naming the first absent id.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class CreatetankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bpi;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final EditText tankno;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewBPI;

  @NonNull
  public final TextView textViewVolume;

  @NonNull
  public final EditText volume;

  private CreatetankBinding(@NonNull LinearLayout rootView, @NonNull EditText bpi,
      @NonNull LinearLayout layoutRoot, @NonNull EditText tankno, @NonNull TextView textView1,
      @NonNull TextView textViewBPI, @NonNull TextView textViewVolume, @NonNull EditText volume) {
    this.rootView = rootView;
    this.bpi = bpi;
    this.layoutRoot = layoutRoot;
    this.tankno = tankno;
    this.textView1 = textView1;
    this.textViewBPI = textViewBPI;
    this.textViewVolume = textViewVolume;
    this.volume = volume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatetankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatetankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.createtank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatetankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.bpi;
      EditText bpi = rootView.findViewById(id);
      if (bpi == null) {
        break missingId;
      }

      // layoutRoot is the root itself rather than a child looked up by id, so it needs no null
      // check and leaves id unchanged. The cast throws ClassCastException if the root is not a
      // LinearLayout, before tankno is looked up.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tankno;
      EditText tankno = rootView.findViewById(id);
      if (tankno == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewBPI;
      TextView textViewBPI = rootView.findViewById(id);
      if (textViewBPI == null) {
        break missingId;
      }

      id = R.id.textViewVolume;
      TextView textViewVolume = rootView.findViewById(id);
      if (textViewVolume == null) {
        break missingId;
      }

      id = R.id.volume;
      EditText volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      // rootView and layoutRoot are the same object, so getRoot() == layoutRoot holds for every
      // instance built here.
      return new CreatetankBinding((LinearLayout) rootView, bpi, layoutRoot, tankno, textView1,
          textViewBPI, textViewVolume, volume);
    }
    // For example, a layout without the volume field reaches this point with id set to
    // R.id.volume, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
