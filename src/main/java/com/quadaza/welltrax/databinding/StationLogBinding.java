/*
 * Gives typed access to the station_log layout. inflate builds the tree and passes its root to
 * bind, which looks up six ImageViews and one TextView by id under the root LinearLayout. The
 * private constructor stores them in final fields. A binding exists only when all seven views are
 * found; otherwise bind throws, naming the first missing id in lookup order.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class StationLogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a LinearLayout because bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMainLogout;

  @NonNull
  public final ImageView imgMainManuallyTicket;

  @NonNull
  public final ImageView imgMainOpenClose;

  @NonNull
  public final ImageView imgMainSearchBol;

  @NonNull
  public final ImageView imgMainSevenLastOpenClose;

  @NonNull
  public final ImageView imgMainSevenLastTicket;

  @NonNull
  public final TextView textSearch;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private StationLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMainLogout,
      @NonNull ImageView imgMainManuallyTicket, @NonNull ImageView imgMainOpenClose,
      @NonNull ImageView imgMainSearchBol, @NonNull ImageView imgMainSevenLastOpenClose,
      @NonNull ImageView imgMainSevenLastTicket, @NonNull TextView textSearch) {
    this.rootView = rootView;
    this.imgMainLogout = imgMainLogout;
    this.imgMainManuallyTicket = imgMainManuallyTicket;
    this.imgMainOpenClose = imgMainOpenClose;
    this.imgMainSearchBol = imgMainSearchBol;
    this.imgMainSevenLastOpenClose = imgMainSevenLastOpenClose;
    this.imgMainSevenLastTicket = imgMainSevenLastTicket;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached, so the caller must attach getRoot() to a hierarchy.
   */
  @NonNull
  public static StationLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent. parent only
    // supplies layout params unless attachToParent triggers the addView below, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.station_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationLogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if img_main_search_bol
    // is missing, the first three image views are found, id holds R.id.img_main_search_bol at the
    // break, and the last three lookups never run.
    missingId: {
      id = R.id.img_main_logout;
      // findViewById's result is cast to ImageView on assignment, so a view with this id of
      // another type throws ClassCastException instead of breaking out.
      ImageView imgMainLogout = rootView.findViewById(id);
      if (imgMainLogout == null) {
        break missingId;
      }

      id = R.id.img_main_manually_ticket;
      ImageView imgMainManuallyTicket = rootView.findViewById(id);
      if (imgMainManuallyTicket == null) {
        break missingId;
      }

      id = R.id.img_main_open_close;
      ImageView imgMainOpenClose = rootView.findViewById(id);
      if (imgMainOpenClose == null) {
        break missingId;
      }

      id = R.id.img_main_search_bol;
      ImageView imgMainSearchBol = rootView.findViewById(id);
      if (imgMainSearchBol == null) {
        break missingId;
      }

      id = R.id.img_main_seven_last_open_close;
      ImageView imgMainSevenLastOpenClose = rootView.findViewById(id);
      if (imgMainSevenLastOpenClose == null) {
        break missingId;
      }

      id = R.id.img_main_seven_last_ticket;
      ImageView imgMainSevenLastTicket = rootView.findViewById(id);
      if (imgMainSevenLastTicket == null) {
        break missingId;
      }

      id = R.id.textSearch;
      TextView textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A non-LinearLayout root throws
      // ClassCastException here.
      return new StationLogBinding((LinearLayout) rootView, imgMainLogout, imgMainManuallyTicket,
          imgMainOpenClose, imgMainSearchBol, imgMainSevenLastOpenClose, imgMainSevenLastTicket,
          textSearch);
    }
    // The id's resource name is built only on the failure path and included in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
