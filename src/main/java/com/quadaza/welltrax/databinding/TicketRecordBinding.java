/*
 * Binds the ticket_record layout: a LinearLayout root, also stored as columnLabels, and four
 * TextViews with the IDs ticket_date, ticket_driver_name, ticket_pickup_dropoff_name and
 * ticket_pickup_dropoff_number. inflate builds the tree and passes it to bind, which searches for
 * each TextView once in that order and stores them in final fields. The first missing ID ends bind
 * with a NullPointerException that names it.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class TicketRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself rather than a child; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout columnLabels;

  @NonNull
  public final TextView ticketDate;

  @NonNull
  public final TextView ticketDriverName;

  @NonNull
  public final TextView ticketPickupDropoffName;

  @NonNull
  public final TextView ticketPickupDropoffNumber;

  private TicketRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout columnLabels,
      @NonNull TextView ticketDate, @NonNull TextView ticketDriverName,
      @NonNull TextView ticketPickupDropoffName, @NonNull TextView ticketPickupDropoffNumber) {
    this.rootView = rootView;
    this.columnLabels = columnLabels;
    this.ticketDate = ticketDate;
    this.ticketDriverName = ticketDriverName;
    this.ticketPickupDropoffName = ticketPickupDropoffName;
    this.ticketPickupDropoffNumber = ticketPickupDropoffNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root, which bind needs, while parent still
    // shapes its layout params; addView below attaches only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.ticket_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The columnLabels cast runs before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException even when all four TextViews exist.
   */
  @NonNull
  public static TicketRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID and is reported below.
    LinearLayout columnLabels = (LinearLayout) rootView;

    int id;
    // Example: with ticket_driver_name and ticket_pickup_dropoff_number both absent, ticket_date
    // is found, the second lookup sets id and breaks, and only ticket_driver_name appears in the
    // message.
    missingId: {
      TextView ticketDate = rootView.findViewById(R.id.ticket_date);
      if (ticketDate == null) {
        id = R.id.ticket_date;
        break missingId;
      }

      TextView ticketDriverName = rootView.findViewById(R.id.ticket_driver_name);
      if (ticketDriverName == null) {
        id = R.id.ticket_driver_name;
        break missingId;
      }

      TextView ticketPickupDropoffName = rootView.findViewById(R.id.ticket_pickup_dropoff_name);
      if (ticketPickupDropoffName == null) {
        id = R.id.ticket_pickup_dropoff_name;
        break missingId;
      }

      TextView ticketPickupDropoffNumber = rootView.findViewById(R.id.ticket_pickup_dropoff_number);
      if (ticketPickupDropoffNumber == null) {
        id = R.id.ticket_pickup_dropoff_number;
        break missingId;
      }

      return new TicketRecordBinding((LinearLayout) rootView, columnLabels, ticketDate,
          ticketDriverName, ticketPickupDropoffName, ticketPickupDropoffNumber);
    }
    // Gives the resource name, such as "com.quadaza.welltrax:id/ticket_date", so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
