/*
 * Holds typed references to the views of the loadleasesiteoildepotdetails layout, so callers can
 * reach them without doing their own lookups. A caller either inflates the layout through one of
 * the inflate overloads, which pass the new root to bind, or hands an already inflated view
 * straight to bind. bind requires the root to be a LinearLayout and uses that root as the pick-up
 * details layout. It then looks up each other view by resource id in a fixed order and calls the
 * private constructor only once every lookup has succeeded. A missing view ends binding with a
 * NullPointerException that names its resource.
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

public final class LoadleasesiteoildepotdetailsBinding implements ViewBinding {
  /**
   * This is the layout's root; bind passes the same object here and as layoutPickUpDetails, so
   * both fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is not looked up by id; bind gets it by casting the root itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutPickUpDetails;

  @NonNull
  public final TextView textViewLoadleasesiteoildepotdetailsSiteInstruction;

  @NonNull
  public final TextView textViewLoadleasesiteoildepotdetailsSiteName;

  @NonNull
  public final TextView textViewLoadleasesiteoildepotdetailsSiteNumber;

  @NonNull
  public final TextView txtContactPerson;

  /**
   * This field and the next hold LinearLayouts, not TextViews, and bind finds each of them by its
   * own id like the text fields.
   */
  @NonNull
  public final LinearLayout txtDirectionPostEntryPointDirectionLinearLayout;

  @NonNull
  public final LinearLayout txtDirectionWrittenDirectionLinearLayout;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsAccountName;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsBillOfLadingNumber;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsBobTail;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsConfirmationNumber;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsDryhaul;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsH2s;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsLeaseInstruction;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsLoadInstruction;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsLockCombo;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsOperatorName;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsPickUpName;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsPickUpNumber;

  @NonNull
  public final TextView txtLoadleasesiteoildepotdetailsTitleHeaderText;

  @NonNull
  public final TextView txtPhoneNumber1;

  @NonNull
  public final TextView txtPhoneNumber2;

  private LoadleasesiteoildepotdetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPickUpDetails,
      @NonNull TextView textViewLoadleasesiteoildepotdetailsSiteInstruction,
      @NonNull TextView textViewLoadleasesiteoildepotdetailsSiteName,
      @NonNull TextView textViewLoadleasesiteoildepotdetailsSiteNumber,
      @NonNull TextView txtContactPerson,
      @NonNull LinearLayout txtDirectionPostEntryPointDirectionLinearLayout,
      @NonNull LinearLayout txtDirectionWrittenDirectionLinearLayout,
      @NonNull TextView txtLoadleasesiteoildepotdetailsAccountName,
      @NonNull TextView txtLoadleasesiteoildepotdetailsBillOfLadingNumber,
      @NonNull TextView txtLoadleasesiteoildepotdetailsBobTail,
      @NonNull TextView txtLoadleasesiteoildepotdetailsConfirmationNumber,
      @NonNull TextView txtLoadleasesiteoildepotdetailsDryhaul,
      @NonNull TextView txtLoadleasesiteoildepotdetailsH2s,
      @NonNull TextView txtLoadleasesiteoildepotdetailsLeaseInstruction,
      @NonNull TextView txtLoadleasesiteoildepotdetailsLoadInstruction,
      @NonNull TextView txtLoadleasesiteoildepotdetailsLockCombo,
      @NonNull TextView txtLoadleasesiteoildepotdetailsOperatorName,
      @NonNull TextView txtLoadleasesiteoildepotdetailsPickUpName,
      @NonNull TextView txtLoadleasesiteoildepotdetailsPickUpNumber,
      @NonNull TextView txtLoadleasesiteoildepotdetailsTitleHeaderText,
      @NonNull TextView txtPhoneNumber1, @NonNull TextView txtPhoneNumber2) {
    this.rootView = rootView;
    this.layoutPickUpDetails = layoutPickUpDetails;
    this.textViewLoadleasesiteoildepotdetailsSiteInstruction = textViewLoadleasesiteoildepotdetailsSiteInstruction;
    this.textViewLoadleasesiteoildepotdetailsSiteName = textViewLoadleasesiteoildepotdetailsSiteName;
    this.textViewLoadleasesiteoildepotdetailsSiteNumber = textViewLoadleasesiteoildepotdetailsSiteNumber;
    this.txtContactPerson = txtContactPerson;
    this.txtDirectionPostEntryPointDirectionLinearLayout = txtDirectionPostEntryPointDirectionLinearLayout;
    this.txtDirectionWrittenDirectionLinearLayout = txtDirectionWrittenDirectionLinearLayout;
    this.txtLoadleasesiteoildepotdetailsAccountName = txtLoadleasesiteoildepotdetailsAccountName;
    this.txtLoadleasesiteoildepotdetailsBillOfLadingNumber = txtLoadleasesiteoildepotdetailsBillOfLadingNumber;
    this.txtLoadleasesiteoildepotdetailsBobTail = txtLoadleasesiteoildepotdetailsBobTail;
    this.txtLoadleasesiteoildepotdetailsConfirmationNumber = txtLoadleasesiteoildepotdetailsConfirmationNumber;
    this.txtLoadleasesiteoildepotdetailsDryhaul = txtLoadleasesiteoildepotdetailsDryhaul;
    this.txtLoadleasesiteoildepotdetailsH2s = txtLoadleasesiteoildepotdetailsH2s;
    this.txtLoadleasesiteoildepotdetailsLeaseInstruction = txtLoadleasesiteoildepotdetailsLeaseInstruction;
    this.txtLoadleasesiteoildepotdetailsLoadInstruction = txtLoadleasesiteoildepotdetailsLoadInstruction;
    this.txtLoadleasesiteoildepotdetailsLockCombo = txtLoadleasesiteoildepotdetailsLockCombo;
    this.txtLoadleasesiteoildepotdetailsOperatorName = txtLoadleasesiteoildepotdetailsOperatorName;
    this.txtLoadleasesiteoildepotdetailsPickUpName = txtLoadleasesiteoildepotdetailsPickUpName;
    this.txtLoadleasesiteoildepotdetailsPickUpNumber = txtLoadleasesiteoildepotdetailsPickUpNumber;
    this.txtLoadleasesiteoildepotdetailsTitleHeaderText = txtLoadleasesiteoildepotdetailsTitleHeaderText;
    this.txtPhoneNumber1 = txtPhoneNumber1;
    this.txtPhoneNumber2 = txtPhoneNumber2;
  }

  /**
   * Returns the view that was handed to bind, cast to LinearLayout, which is also the object held
   * in layoutPickUpDetails.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent to generate layout params from, so the root's layout attributes are not
   * applied and the root is not attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LoadleasesiteoildepotdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadleasesiteoildepotdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent; parent,
    // when given, only supplies the root's layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.loadleasesiteoildepotdetails, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * This works on any view inflated from this layout; findViewById searches the root and all its
   * descendants, so each view may sit at any depth below the root.
   */
  @NonNull
  public static LoadleasesiteoildepotdetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any id is checked, so a root that is not a LinearLayout fails here
      // with ClassCastException rather than a missing-view error; the root itself serves as
      // layoutPickUpDetails, so that view can never be reported missing.
      LinearLayout layoutPickUpDetails = (LinearLayout) rootView;

      // id is set before each lookup, so after a break it still names the view that was absent;
      // for example, if the first three views are found and txt_contactPerson is not, the break
      // leaves id equal to R.id.txt_contactPerson.
      id = R.id.textView_loadleasesiteoildepotdetails_siteInstruction;
      TextView textViewLoadleasesiteoildepotdetailsSiteInstruction = rootView.findViewById(id);
      if (textViewLoadleasesiteoildepotdetailsSiteInstruction == null) {
        break missingId;
      }

      id = R.id.textView_loadleasesiteoildepotdetails_siteName;
      TextView textViewLoadleasesiteoildepotdetailsSiteName = rootView.findViewById(id);
      if (textViewLoadleasesiteoildepotdetailsSiteName == null) {
        break missingId;
      }

      id = R.id.textView_loadleasesiteoildepotdetails_siteNumber;
      TextView textViewLoadleasesiteoildepotdetailsSiteNumber = rootView.findViewById(id);
      if (textViewLoadleasesiteoildepotdetailsSiteNumber == null) {
        break missingId;
      }

      id = R.id.txt_contactPerson;
      TextView txtContactPerson = rootView.findViewById(id);
      if (txtContactPerson == null) {
        break missingId;
      }

      // The assignment casts the found view to LinearLayout, so a view of another class under this
      // id or the next one throws ClassCastException instead of being reported as missing.
      id = R.id.txt_direction_postEntryPointDirectionLinearLayout;
      LinearLayout txtDirectionPostEntryPointDirectionLinearLayout = rootView.findViewById(id);
      if (txtDirectionPostEntryPointDirectionLinearLayout == null) {
        break missingId;
      }

      id = R.id.txt_direction_writtenDirectionLinearLayout;
      LinearLayout txtDirectionWrittenDirectionLinearLayout = rootView.findViewById(id);
      if (txtDirectionWrittenDirectionLinearLayout == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_accountName;
      TextView txtLoadleasesiteoildepotdetailsAccountName = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsAccountName == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_billOfLadingNumber;
      TextView txtLoadleasesiteoildepotdetailsBillOfLadingNumber = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsBillOfLadingNumber == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_bobTail;
      TextView txtLoadleasesiteoildepotdetailsBobTail = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsBobTail == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_confirmationNumber;
      TextView txtLoadleasesiteoildepotdetailsConfirmationNumber = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsConfirmationNumber == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_dryhaul;
      TextView txtLoadleasesiteoildepotdetailsDryhaul = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsDryhaul == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_h2s;
      TextView txtLoadleasesiteoildepotdetailsH2s = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsH2s == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_leaseInstruction;
      TextView txtLoadleasesiteoildepotdetailsLeaseInstruction = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsLeaseInstruction == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_loadInstruction;
      TextView txtLoadleasesiteoildepotdetailsLoadInstruction = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsLoadInstruction == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_lockCombo;
      TextView txtLoadleasesiteoildepotdetailsLockCombo = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsLockCombo == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_operatorName;
      TextView txtLoadleasesiteoildepotdetailsOperatorName = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsOperatorName == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_pickUpName;
      TextView txtLoadleasesiteoildepotdetailsPickUpName = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsPickUpName == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_pickUpNumber;
      TextView txtLoadleasesiteoildepotdetailsPickUpNumber = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsPickUpNumber == null) {
        break missingId;
      }

      id = R.id.txt_loadleasesiteoildepotdetails_titleHeaderText;
      TextView txtLoadleasesiteoildepotdetailsTitleHeaderText = rootView.findViewById(id);
      if (txtLoadleasesiteoildepotdetailsTitleHeaderText == null) {
        break missingId;
      }

      id = R.id.txt_phoneNumber1;
      TextView txtPhoneNumber1 = rootView.findViewById(id);
      if (txtPhoneNumber1 == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means every earlier view was found.
      id = R.id.txt_phoneNumber2;
      TextView txtPhoneNumber2 = rootView.findViewById(id);
      if (txtPhoneNumber2 == null) {
        break missingId;
      }

      // This point is reached only when all lookups succeed; the root is passed twice, once as the
      // root and once as layoutPickUpDetails.
      return new LoadleasesiteoildepotdetailsBinding((LinearLayout) rootView, layoutPickUpDetails,
          textViewLoadleasesiteoildepotdetailsSiteInstruction,
          textViewLoadleasesiteoildepotdetailsSiteName, textViewLoadleasesiteoildepotdetailsSiteNumber,
          txtContactPerson, txtDirectionPostEntryPointDirectionLinearLayout,
          txtDirectionWrittenDirectionLinearLayout, txtLoadleasesiteoildepotdetailsAccountName,
          txtLoadleasesiteoildepotdetailsBillOfLadingNumber, txtLoadleasesiteoildepotdetailsBobTail,
          txtLoadleasesiteoildepotdetailsConfirmationNumber, txtLoadleasesiteoildepotdetailsDryhaul,
          txtLoadleasesiteoildepotdetailsH2s, txtLoadleasesiteoildepotdetailsLeaseInstruction,
          txtLoadleasesiteoildepotdetailsLoadInstruction, txtLoadleasesiteoildepotdetailsLockCombo,
          txtLoadleasesiteoildepotdetailsOperatorName, txtLoadleasesiteoildepotdetailsPickUpName,
          txtLoadleasesiteoildepotdetailsPickUpNumber, txtLoadleasesiteoildepotdetailsTitleHeaderText,
          txtPhoneNumber1, txtPhoneNumber2);
    }
    // This is reached only through a break, so id is the first absent view; getResourceName gives
    // the package:type/entry form, for example <package>:id/txt_contactPerson. The local variable
    // shares its name with the label, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with some
    // views unfilled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
