/*
 * Holds typed references to the views of the load-instruction dialog layout, so callers read
 * fields instead of repeating id lookups. Both inflate methods inflate the layout and then pass
 * the new tree to bind, and a caller can also pass an already inflated tree to bind directly. bind
 * finds every listed view by id under the root and throws at the first one that is absent. When
 * all are found, it hands them to the private constructor. Because that constructor is the only
 * way to build an instance, every public field of a returned binding refers to a view found in
 * that tree.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.ui_components.TextBlockView;

/**
 * Implements ViewBinding, whose only method here is getRoot; the view fields below are public and
 * final, so callers read them directly once bind has filled them.
 */
public final class FragmentLoadInstructionDialogBinding implements ViewBinding {
  /**
   * Top view of the tree, which is the very object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddContact;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final RecyclerView rvSites;

  /**
   * Fields from here to tBlockPhone2 are of the app's TextBlockView type; if a view with one of
   * these ids has another class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextBlockView tBlockAccountName;

  @NonNull
  public final TextBlockView tBlockBobTail;

  @NonNull
  public final TextBlockView tBlockBolNumber;

  @NonNull
  public final TextBlockView tBlockConfirmationNumber;

  @NonNull
  public final TextBlockView tBlockContactName;

  @NonNull
  public final TextBlockView tBlockDryHaul;

  @NonNull
  public final TextBlockView tBlockHS;

  @NonNull
  public final TextBlockView tBlockLocationName;

  @NonNull
  public final TextBlockView tBlockLocationNumber;

  @NonNull
  public final TextBlockView tBlockLockCombo;

  @NonNull
  public final TextBlockView tBlockOperatorName;

  @NonNull
  public final TextBlockView tBlockPhone1;

  @NonNull
  public final TextBlockView tBlockPhone2;

  /**
   * textView30 and view3 to view7 keep the names of their layout ids; like every other field, each
   * must exist in the layout or bind throws.
   */
  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView tvJourneyInstructions;

  @NonNull
  public final TextView tvLoadInstructions;

  @NonNull
  public final TextView tvLocationInstructions;

  @NonNull
  public final TextView tvLocationInstructionsTitle;

  @NonNull
  public final LinearLayout txtDirectionWrittenDirectionLinearLayout;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  private FragmentLoadInstructionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddContact, @NonNull Button btnClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvFiles,
      @NonNull RecyclerView rvSites, @NonNull TextBlockView tBlockAccountName,
      @NonNull TextBlockView tBlockBobTail, @NonNull TextBlockView tBlockBolNumber,
      @NonNull TextBlockView tBlockConfirmationNumber, @NonNull TextBlockView tBlockContactName,
      @NonNull TextBlockView tBlockDryHaul, @NonNull TextBlockView tBlockHS,
      @NonNull TextBlockView tBlockLocationName, @NonNull TextBlockView tBlockLocationNumber,
      @NonNull TextBlockView tBlockLockCombo, @NonNull TextBlockView tBlockOperatorName,
      @NonNull TextBlockView tBlockPhone1, @NonNull TextBlockView tBlockPhone2,
      @NonNull TextView textView30, @NonNull TextView tvJourneyInstructions,
      @NonNull TextView tvLoadInstructions, @NonNull TextView tvLocationInstructions,
      @NonNull TextView tvLocationInstructionsTitle,
      @NonNull LinearLayout txtDirectionWrittenDirectionLinearLayout, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    // Plain stores with no checks; many parameters share a type, so a swap in the argument order
    // in bind would still compile and silently bind the wrong views.
    this.rootView = rootView;
    this.btnAddContact = btnAddContact;
    this.btnClose = btnClose;
    this.nestedScrollView = nestedScrollView;
    this.rvFiles = rvFiles;
    this.rvSites = rvSites;
    this.tBlockAccountName = tBlockAccountName;
    this.tBlockBobTail = tBlockBobTail;
    this.tBlockBolNumber = tBlockBolNumber;
    this.tBlockConfirmationNumber = tBlockConfirmationNumber;
    this.tBlockContactName = tBlockContactName;
    this.tBlockDryHaul = tBlockDryHaul;
    this.tBlockHS = tBlockHS;
    this.tBlockLocationName = tBlockLocationName;
    this.tBlockLocationNumber = tBlockLocationNumber;
    this.tBlockLockCombo = tBlockLockCombo;
    this.tBlockOperatorName = tBlockOperatorName;
    this.tBlockPhone1 = tBlockPhone1;
    this.tBlockPhone2 = tBlockPhone2;
    this.textView30 = textView30;
    this.tvJourneyInstructions = tvJourneyInstructions;
    this.tvLoadInstructions = tvLoadInstructions;
    this.tvLocationInstructions = tvLocationInstructions;
    this.tvLocationInstructionsTitle = tvLocationInstructionsTitle;
    this.txtDirectionWrittenDirectionLinearLayout = txtDirectionWrittenDirectionLinearLayout;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Returns the same LinearLayout that bind received, never a child of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the root's layout_ attributes are
   * not turned into layout params until some container adds the view.
   */
  @NonNull
  public static FragmentLoadInstructionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadInstructionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root and not the
    // parent; parent is passed only so the inflater can build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_load_instruction_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, but its root must be a LinearLayout, since the final step
   * casts it; any other root fails with ClassCastException after all the lookups have succeeded.
   */
  @NonNull
  public static FragmentLoadInstructionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one shared error path; id is set before each
    // lookup so that after a break it still holds the id that was not found.
    missingId: {
      // Lookups run in field order, and findViewById searches the root and all of its descendants,
      // returning the first match it reaches.
      id = R.id.btn_add_contact;
      Button btnAddContact = rootView.findViewById(id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      // Example: if btn_add_contact is found but btn_close is not, this break leaves with id equal
      // to R.id.btn_close and no later id is checked, so only the first missing view is ever
      // reported.
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = rootView.findViewById(id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.rv_sites;
      RecyclerView rvSites = rootView.findViewById(id);
      if (rvSites == null) {
        break missingId;
      }

      id = R.id.t_block_account_name;
      TextBlockView tBlockAccountName = rootView.findViewById(id);
      if (tBlockAccountName == null) {
        break missingId;
      }

      id = R.id.t_block_bob_tail;
      TextBlockView tBlockBobTail = rootView.findViewById(id);
      if (tBlockBobTail == null) {
        break missingId;
      }

      id = R.id.t_block_bol_number;
      TextBlockView tBlockBolNumber = rootView.findViewById(id);
      if (tBlockBolNumber == null) {
        break missingId;
      }

      id = R.id.t_block_confirmation_number;
      TextBlockView tBlockConfirmationNumber = rootView.findViewById(id);
      if (tBlockConfirmationNumber == null) {
        break missingId;
      }

      id = R.id.t_block_contact_name;
      TextBlockView tBlockContactName = rootView.findViewById(id);
      if (tBlockContactName == null) {
        break missingId;
      }

      id = R.id.t_block_dry_haul;
      TextBlockView tBlockDryHaul = rootView.findViewById(id);
      if (tBlockDryHaul == null) {
        break missingId;
      }

      id = R.id.t_block_h_s;
      TextBlockView tBlockHS = rootView.findViewById(id);
      if (tBlockHS == null) {
        break missingId;
      }

      id = R.id.t_block_location_name;
      TextBlockView tBlockLocationName = rootView.findViewById(id);
      if (tBlockLocationName == null) {
        break missingId;
      }

      id = R.id.t_block_location_number;
      TextBlockView tBlockLocationNumber = rootView.findViewById(id);
      if (tBlockLocationNumber == null) {
        break missingId;
      }

      id = R.id.t_block_lock_combo;
      TextBlockView tBlockLockCombo = rootView.findViewById(id);
      if (tBlockLockCombo == null) {
        break missingId;
      }

      id = R.id.t_block_operator_name;
      TextBlockView tBlockOperatorName = rootView.findViewById(id);
      if (tBlockOperatorName == null) {
        break missingId;
      }

      id = R.id.t_block_phone_1;
      TextBlockView tBlockPhone1 = rootView.findViewById(id);
      if (tBlockPhone1 == null) {
        break missingId;
      }

      id = R.id.t_block_phone_2;
      TextBlockView tBlockPhone2 = rootView.findViewById(id);
      if (tBlockPhone2 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.tv_journey_instructions;
      TextView tvJourneyInstructions = rootView.findViewById(id);
      if (tvJourneyInstructions == null) {
        break missingId;
      }

      id = R.id.tv_load_instructions;
      TextView tvLoadInstructions = rootView.findViewById(id);
      if (tvLoadInstructions == null) {
        break missingId;
      }

      id = R.id.tv_location_instructions;
      TextView tvLocationInstructions = rootView.findViewById(id);
      if (tvLocationInstructions == null) {
        break missingId;
      }

      id = R.id.tv_location_instructions_title;
      TextView tvLocationInstructionsTitle = rootView.findViewById(id);
      if (tvLocationInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.txt_direction_writtenDirectionLinearLayout;
      LinearLayout txtDirectionWrittenDirectionLinearLayout = rootView.findViewById(id);
      if (txtDirectionWrittenDirectionLinearLayout == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new FragmentLoadInstructionDialogBinding((LinearLayout) rootView, btnAddContact,
          btnClose, nestedScrollView, rvFiles, rvSites, tBlockAccountName, tBlockBobTail,
          tBlockBolNumber, tBlockConfirmationNumber, tBlockContactName, tBlockDryHaul, tBlockHS,
          tBlockLocationName, tBlockLocationNumber, tBlockLockCombo, tBlockOperatorName,
          tBlockPhone1, tBlockPhone2, textView30, tvJourneyInstructions, tvLoadInstructions,
          tvLocationInstructions, tvLocationInstructionsTitle, txtDirectionWrittenDirectionLinearLayout,
          view3, view4, view5, view6, view7);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it, and both inflate methods let
    // it propagate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
