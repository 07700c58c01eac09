/*
 * Binds the rturecord layout to typed fields. inflate builds the view tree from R.layout.rturecord
 * and hands its root to bind, which looks up seven TextViews by ID and passes them, with the root,
 * to the private constructor. bind can also be called on its own for a view inflated elsewhere.
 * Every field in a returned binding refers to a view found in the tree, because a missing ID makes
 * bind throw instead of returning a partial object.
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

public final class RturecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the root itself rather than a child. bind fills it by casting rootView, so
   * columnLabels and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout columnLabels;

  @NonNull
  public final TextView rtuDate;

  @NonNull
  public final TextView rtuFormType;

  @NonNull
  public final TextView rtuNumber;

  @NonNull
  public final TextView rtuReviewedBy;

  @NonNull
  public final TextView rtuStatus;

  @NonNull
  public final TextView rtuSubmissionDate;

  @NonNull
  public final TextView rtuTicketType;

  private RturecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout columnLabels,
      @NonNull TextView rtuDate, @NonNull TextView rtuFormType, @NonNull TextView rtuNumber,
      @NonNull TextView rtuReviewedBy, @NonNull TextView rtuStatus,
      @NonNull TextView rtuSubmissionDate, @NonNull TextView rtuTicketType) {
    this.rootView = rootView;
    this.columnLabels = columnLabels;
    this.rtuDate = rtuDate;
    this.rtuFormType = rtuFormType;
    this.rtuNumber = rtuNumber;
    this.rtuReviewedBy = rtuReviewedBy;
    this.rtuStatus = rtuStatus;
    this.rtuSubmissionDate = rtuSubmissionDate;
    this.rtuTicketType = rtuTicketType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RturecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RturecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can give the root the parent's
    // layout params, while attaching is left to the check below. The one-argument overload passes
    // null, so no parent params apply.
    View root = inflater.inflate(R.layout.rturecord, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RturecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout columnLabels = (LinearLayout) rootView;

      id = R.id.rtu_date;
      TextView rtuDate = rootView.findViewById(id);
      if (rtuDate == null) {
        break missingId;
      }

      id = R.id.rtu_form_type;
      TextView rtuFormType = rootView.findViewById(id);
      if (rtuFormType == null) {
        break missingId;
      }

      id = R.id.rtu_number;
      TextView rtuNumber = rootView.findViewById(id);
      if (rtuNumber == null) {
        break missingId;
      }

      id = R.id.rtu_reviewed_by;
      TextView rtuReviewedBy = rootView.findViewById(id);
      if (rtuReviewedBy == null) {
        break missingId;
      }

      id = R.id.rtu_status;
      TextView rtuStatus = rootView.findViewById(id);
      if (rtuStatus == null) {
        break missingId;
      }

      id = R.id.rtu_submission_date;
      TextView rtuSubmissionDate = rootView.findViewById(id);
      if (rtuSubmissionDate == null) {
        break missingId;
      }

      id = R.id.rtu_ticket_type;
      TextView rtuTicketType = rootView.findViewById(id);
      if (rtuTicketType == null) {
        break missingId;
      }

      return new RturecordBinding((LinearLayout) rootView, columnLabels, rtuDate, rtuFormType,
          rtuNumber, rtuReviewedBy, rtuStatus, rtuSubmissionDate, rtuTicketType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
