/*
 * Gives typed access to the instructions dialog's views. inflate builds the tree from
 * R.layout.fragment_instructions_dialog and hands it to bind, which finds seventeen child views by
 * id: the bottom buttons and their layouts, three images, four step texts, a header and other
 * labels. Callers use the returned object to fill in and wire up those views, and getRoot returns
 * the LinearLayout to show.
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

public final class FragmentInstructionsDialogBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind and cast, not found by id, and returned by getRoot.
   */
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
   * Unlike the root, this is found by its layout_help_dialog id like the other children.
   */
  @NonNull
  public final LinearLayout layoutHelpDialog;

  @NonNull
  public final TextView orTxt;

  /**
   * Typed as ImageView, so the view with id secondaryButtonLeft must be an ImageView or a
   * subclass; otherwise the assignment in bind fails with ClassCastException rather than the
   * missing-view error.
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

  private FragmentInstructionsDialogBinding(@NonNull LinearLayout rootView,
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
  public static FragmentInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false and then adds the root itself if asked. This lets
   * parent shape the root's layout parameters without the inflater returning the parent in place
   * of the root. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instructions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in field order and only the first absent one is reported. For example, if step2
   * and textHeader were both missing, the error would name step2.
   */
  @NonNull
  public static FragmentInstructionsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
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

      id = R.id.layout_help_dialog;
      LinearLayout layoutHelpDialog = rootView.findViewById(id);
      if (layoutHelpDialog == null) {
        break missingId;
      }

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

      // The root is cast only here, after all seventeen lookups. A missing view is therefore
      // reported before a root that is not a LinearLayout would raise ClassCastException.
      return new FragmentInstructionsDialogBinding((LinearLayout) rootView, bottomButtonLeft,
          bottomButtonRight, bottomLayout, bottomLayoutLeft, bottomLayoutRight, image1, image2,
          image3, layoutHelpDialog, orTxt, secondaryButtonLeft, step1, step2, step3, step4,
          textHeader, textInstrBottomLeft);
    }
    // id is the one whose lookup failed. It becomes a package:type/name string in the
    // NullPointerException message, and getResourceName throws Resources.NotFoundException if the
    // id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
