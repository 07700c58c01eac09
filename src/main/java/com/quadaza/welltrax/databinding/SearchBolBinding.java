/*
 * Binds the search_bol screen to typed fields. inflate builds the tree from R.layout.search_bol
 * and passes its root to bind, which looks up two buttons, two AutoCompleteTextViews, an image, a
 * table with its two rows, and a header TextView by ID. bind hands them, with the root cast to
 * ConstraintLayout, to the private constructor, so a returned binding never holds a null view. The
 * first ID not found in the tree ends the lookups and makes bind throw.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class SearchBolBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot(), which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AutoCompleteTextView edtConfirmationNumber;

  @NonNull
  public final AutoCompleteTextView edtTicket;

  @NonNull
  public final ImageView imageTicket;

  @NonNull
  public final TableLayout tableLayoutConfirmation;

  @NonNull
  public final TableRow tblrowConfirmationNumber;

  @NonNull
  public final TableRow tblrowTicket;

  @NonNull
  public final TextView txtLoginHeader;

  private SearchBolBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSubmit, @NonNull AutoCompleteTextView edtConfirmationNumber,
      @NonNull AutoCompleteTextView edtTicket, @NonNull ImageView imageTicket,
      @NonNull TableLayout tableLayoutConfirmation, @NonNull TableRow tblrowConfirmationNumber,
      @NonNull TableRow tblrowTicket, @NonNull TextView txtLoginHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.edtConfirmationNumber = edtConfirmationNumber;
    this.edtTicket = edtTicket;
    this.imageTicket = imageTicket;
    this.tableLayoutConfirmation = tableLayoutConfirmation;
    this.tblrowConfirmationNumber = tblrowConfirmationNumber;
    this.tblrowTicket = tblrowTicket;
    this.txtLoginHeader = txtLoginHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the check below, so the same bind path runs either way.
    View root = inflater.inflate(R.layout.search_bol, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null; the
      // one-argument overload passes false, so it never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the ID before its lookup, so when a lookup returns null and breaks out,
      // id still names the missing view. For example, a layout lacking edt_ticket stops at the
      // fourth step with id equal to R.id.edt_ticket, and the later views are never searched.
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_confirmation_number;
      AutoCompleteTextView edtConfirmationNumber = rootView.findViewById(id);
      if (edtConfirmationNumber == null) {
        break missingId;
      }

      id = R.id.edt_ticket;
      AutoCompleteTextView edtTicket = rootView.findViewById(id);
      if (edtTicket == null) {
        break missingId;
      }

      id = R.id.imageTicket;
      ImageView imageTicket = rootView.findViewById(id);
      if (imageTicket == null) {
        break missingId;
      }

      id = R.id.tableLayout_confirmation;
      TableLayout tableLayoutConfirmation = rootView.findViewById(id);
      if (tableLayoutConfirmation == null) {
        break missingId;
      }

      id = R.id.tblrow_confirmation_number;
      TableRow tblrowConfirmationNumber = rootView.findViewById(id);
      if (tblrowConfirmationNumber == null) {
        break missingId;
      }

      id = R.id.tblrow_ticket;
      TableRow tblrowTicket = rootView.findViewById(id);
      if (tblrowTicket == null) {
        break missingId;
      }

      id = R.id.txt_login_header;
      TextView txtLoginHeader = rootView.findViewById(id);
      if (txtLoginHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new SearchBolBinding((ConstraintLayout) rootView, btnBack, btnSubmit,
          edtConfirmationNumber, edtTicket, imageTicket, tableLayoutConfirmation,
          tblrowConfirmationNumber, tblrowTicket, txtLoginHeader);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
