/*
 * Gives typed access to the buttons, images, step texts and containers of the instructionaldialog
 * layout. inflate builds the layout and passes its root to bind, and bind can also wrap a tree
 * that is already inflated. bind looks up each child id in order and stops at the first absent one
 * with a NullPointerException naming it. The root must be a LinearLayout. It is cast once to serve
 * as layoutHelpDialog and once as the stored root, so layoutHelpDialog and getRoot() return the
 * same object.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class InstructionaldialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomButtonLeft;

  @NonNull
  public final Button bottomButtonRight;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomLayoutLeft;

  @NonNull
  public final RelativeLayout bottomLayoutRight;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * Holds the root view itself rather than a child. bind never searches for it by id.
   */
  @NonNull
  public final LinearLayout layoutHelpDialog;

  @NonNull
  public final TextView orTxt;

  /**
   * Bound as an ImageView, so the view with this id must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView secondaryButtonLeft;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView step4;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textInstrBottomLeft;

  /**
   * Private, and called only by bind once all lookups have succeeded. Several neighbouring
   * parameters share a type, so this order must stay in step with the call in bind to keep each
   * view on its intended field.
   */
  private InstructionaldialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomButtonLeft, @NonNull Button bottomButtonRight,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout bottomLayoutLeft,
      @NonNull RelativeLayout bottomLayoutRight, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull LinearLayout layoutHelpDialog, @NonNull TextView orTxt,
      @NonNull ImageView secondaryButtonLeft, @NonNull TextView step1, @NonNull TextView step2,
      @NonNull TextView step3, @NonNull TextView step4, @NonNull TextView textHeader,
      @NonNull TextView textInstrBottomLeft) {
    this.rootView = rootView;
    this.bottomButtonLeft = bottomButtonLeft;
    this.bottomButtonRight = bottomButtonRight;
    this.bottomLayout = bottomLayout;
    this.bottomLayoutLeft = bottomLayoutLeft;
    this.bottomLayoutRight = bottomLayoutRight;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.layoutHelpDialog = layoutHelpDialog;
    this.orTxt = orTxt;
    this.secondaryButtonLeft = secondaryButtonLeft;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.textHeader = textHeader;
    this.textInstrBottomLeft = textInstrBottomLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionaldialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params during inflation. Attachment, when requested, goes
   * through addView, which needs parent to be non-null.
   */
  @NonNull
  public static InstructionaldialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instructionaldialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. Child views are matched by findViewById across the whole tree
   * below it, and each result is cast to its declared type as it is assigned.
   */
  @NonNull
  public static InstructionaldialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomButtonLeft;
      Button bottomButtonLeft = rootView.findViewById(id);
      if (bottomButtonLeft == null) {
        break missingId;
      }

      id = R.id.bottomButtonRight;
      Button bottomButtonRight = rootView.findViewById(id);
      if (bottomButtonRight == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayoutLeft;
      LinearLayout bottomLayoutLeft = rootView.findViewById(id);
      if (bottomLayoutLeft == null) {
        break missingId;
      }

      id = R.id.bottomLayoutRight;
      RelativeLayout bottomLayoutRight = rootView.findViewById(id);
      if (bottomLayoutRight == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      // Takes no lookup and leaves id unchanged. If the root is not a LinearLayout, this cast
      // throws ClassCastException right here, before orTxt and the later ids are checked.
      LinearLayout layoutHelpDialog = (LinearLayout) rootView;

      id = R.id.orTxt;
      TextView orTxt = rootView.findViewById(id);
      if (orTxt == null) {
        break missingId;
      }

      id = R.id.secondaryButtonLeft;
      ImageView secondaryButtonLeft = rootView.findViewById(id);
      if (secondaryButtonLeft == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      TextView step4 = rootView.findViewById(id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textInstrBottomLeft;
      TextView textInstrBottomLeft = rootView.findViewById(id);
      if (textInstrBottomLeft == null) {
        break missingId;
      }

      // The root goes in both as rootView and, through layoutHelpDialog, as a public field, so
      // both refer to one view.
      return new InstructionaldialogBinding((LinearLayout) rootView, bottomButtonLeft,
          bottomButtonRight, bottomLayout, bottomLayoutLeft, bottomLayoutRight, image1, image2,
          image3, layoutHelpDialog, orTxt, secondaryButtonLeft, step1, step2, step3, step4,
          textHeader, textInstrBottomLeft);
    }
    // id holds the id assigned just before the failing check. The root cast above never changes
    // it, so the message always names a child id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
