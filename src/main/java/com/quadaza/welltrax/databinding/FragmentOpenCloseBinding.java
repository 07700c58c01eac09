/*
 * Binds the open/close form layout, whose root is a ConstraintLayout, to typed fields for its
 * buttons, EditTextAdvanced fields, labels and containers. Both inflate methods end in bind. bind
 * resolves each id below the root in a fixed order, throws at the first one missing and otherwise
 * passes the results to the private constructor. mainContent is not looked up at all: it is the
 * root itself, so getRoot and mainContent return the same object.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

public final class FragmentOpenCloseBinding implements ViewBinding {
  /**
   * Same object as mainContent; both come from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPictureVideo;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnSubmit;

  /**
   * EditTextAdvanced is an app type; a view with this id of another class fails with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final EditTextAdvanced edDropoffDatetime;

  @NonNull
  public final EditTextAdvanced edDropoffName;

  @NonNull
  public final EditTextAdvanced edStationDate;

  @NonNull
  public final RelativeLayout fbDown;

  @NonNull
  public final LinearLayout lButtons;

  @NonNull
  public final ConstraintLayout lContraint;

  @NonNull
  public final LinearLayout lDataLeft;

  @NonNull
  public final LinearLayout lDataLeftContainer;

  @NonNull
  public final LinearLayout lDataRight;

  @NonNull
  public final LinearLayout lScroll;

  /**
   * Set by cast rather than lookup, so it can never be reported missing, but the root must then be
   * a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Required like every other field, so a layout without this Space makes bind throw.
   */
  @NonNull
  public final Space spacerToRemove;

  @NonNull
  public final TextView tDropoffDatetime;

  @NonNull
  public final TextView tDropoffName;

  @NonNull
  public final TextView tStationLogDate;

  @NonNull
  public final TextView ticketdataTitle;

  /**
   * Private, so only bind builds instances; parameters are positional and several share a type, so
   * their order must match the call in bind exactly.
   */
  private FragmentOpenCloseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPictureVideo, @NonNull Button btnPrint, @NonNull Button btnSubmit,
      @NonNull EditTextAdvanced edDropoffDatetime, @NonNull EditTextAdvanced edDropoffName,
      @NonNull EditTextAdvanced edStationDate, @NonNull RelativeLayout fbDown,
      @NonNull LinearLayout lButtons, @NonNull ConstraintLayout lContraint,
      @NonNull LinearLayout lDataLeft, @NonNull LinearLayout lDataLeftContainer,
      @NonNull LinearLayout lDataRight, @NonNull LinearLayout lScroll,
      @NonNull ConstraintLayout mainContent, @NonNull ScrollView scrollView,
      @NonNull Space spacerToRemove, @NonNull TextView tDropoffDatetime,
      @NonNull TextView tDropoffName, @NonNull TextView tStationLogDate,
      @NonNull TextView ticketdataTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPictureVideo = btnPictureVideo;
    this.btnPrint = btnPrint;
    this.btnSubmit = btnSubmit;
    this.edDropoffDatetime = edDropoffDatetime;
    this.edDropoffName = edDropoffName;
    this.edStationDate = edStationDate;
    this.fbDown = fbDown;
    this.lButtons = lButtons;
    this.lContraint = lContraint;
    this.lDataLeft = lDataLeft;
    this.lDataLeftContainer = lDataLeftContainer;
    this.lDataRight = lDataRight;
    this.lScroll = lScroll;
    this.mainContent = mainContent;
    this.scrollView = scrollView;
    this.spacerToRemove = spacerToRemove;
    this.tDropoffDatetime = tDropoffDatetime;
    this.tDropoffName = tDropoffName;
    this.tStationLogDate = tStationLogDate;
    this.ticketdataTitle = ticketdataTitle;
  }

  /**
   * Returns the ConstraintLayout that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root's layout_ attributes are not applied as layout params
   * until some container adds it.
   */
  @NonNull
  public static FragmentOpenCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot stays false so that the inflater returns
    // the layout root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_open_close, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException; the view is
    // attached before bind runs, so if bind then fails, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and which contains every listed id.
   */
  @NonNull
  public static FragmentOpenCloseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return to the throw below, with id still holding the id whose lookup
    // failed.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_picture_video;
      Button btnPictureVideo = rootView.findViewById(id);
      if (btnPictureVideo == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_dropoff_datetime;
      EditTextAdvanced edDropoffDatetime = rootView.findViewById(id);
      if (edDropoffDatetime == null) {
        break missingId;
      }

      id = R.id.ed_dropoff_name;
      EditTextAdvanced edDropoffName = rootView.findViewById(id);
      if (edDropoffName == null) {
        break missingId;
      }

      id = R.id.ed_station_date;
      EditTextAdvanced edStationDate = rootView.findViewById(id);
      if (edStationDate == null) {
        break missingId;
      }

      id = R.id.fbDown;
      RelativeLayout fbDown = rootView.findViewById(id);
      if (fbDown == null) {
        break missingId;
      }

      id = R.id.lButtons;
      LinearLayout lButtons = rootView.findViewById(id);
      if (lButtons == null) {
        break missingId;
      }

      id = R.id.lContraint;
      ConstraintLayout lContraint = rootView.findViewById(id);
      if (lContraint == null) {
        break missingId;
      }

      id = R.id.lDataLeft;
      LinearLayout lDataLeft = rootView.findViewById(id);
      if (lDataLeft == null) {
        break missingId;
      }

      id = R.id.lDataLeftContainer;
      LinearLayout lDataLeftContainer = rootView.findViewById(id);
      if (lDataLeftContainer == null) {
        break missingId;
      }

      id = R.id.lDataRight;
      LinearLayout lDataRight = rootView.findViewById(id);
      if (lDataRight == null) {
        break missingId;
      }

      id = R.id.lScroll;
      LinearLayout lScroll = rootView.findViewById(id);
      if (lScroll == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type fails here with
      // ClassCastException before scrollView and the later ids are checked.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spacerToRemove;
      Space spacerToRemove = rootView.findViewById(id);
      if (spacerToRemove == null) {
        break missingId;
      }

      id = R.id.tDropoffDatetime;
      TextView tDropoffDatetime = rootView.findViewById(id);
      if (tDropoffDatetime == null) {
        break missingId;
      }

      id = R.id.tDropoffName;
      TextView tDropoffName = rootView.findViewById(id);
      if (tDropoffName == null) {
        break missingId;
      }

      id = R.id.tStationLogDate;
      TextView tStationLogDate = rootView.findViewById(id);
      if (tStationLogDate == null) {
        break missingId;
      }

      id = R.id.ticketdataTitle;
      TextView ticketdataTitle = rootView.findViewById(id);
      if (ticketdataTitle == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; rootView is cast again for the first argument,
      // which yields the same object as mainContent.
      return new FragmentOpenCloseBinding((ConstraintLayout) rootView, btnCancel, btnPictureVideo,
          btnPrint, btnSubmit, edDropoffDatetime, edDropoffName, edStationDate, fbDown, lButtons,
          lContraint, lDataLeft, lDataLeftContainer, lDataRight, lScroll, mainContent, scrollView,
          spacerToRemove, tDropoffDatetime, tDropoffName, tStationLogDate, ticketdataTitle);
    }
    // Converts the failing id to its resource name, so a missing btn_print gives a message that
    // ends in that id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
