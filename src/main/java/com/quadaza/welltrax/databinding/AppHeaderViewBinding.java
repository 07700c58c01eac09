/*
 * Binds the app_header_view layout, a ConstraintLayout header with seven image buttons, a message
 * area with a count text view, a separator and a HosHeaderView. inflate builds the tree and passes
 * it to bind, which looks up all eleven child views by ID in a fixed order and throws naming the
 * first one it cannot find. A returned instance therefore holds non-null references to every view,
 * and the class itself attaches no listeners or values.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.ui_components.header.hos.HosHeaderView;

public final class AppHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnEld;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ImageButton btnHome;

  @NonNull
  public final ImageButton btnLoad;

  @NonNull
  public final ImageButton btnLogo;

  @NonNull
  public final ImageButton btnMessage;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ConstraintLayout clMessage;

  /**
   * Custom header view type; the result of findViewById is cast to HosHeaderView on assignment, so
   * an element with ID hh_hos of another type throws ClassCastException.
   */
  @NonNull
  public final HosHeaderView hhHos;

  /**
   * Typed as plain View, so any element with ID separator satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvMessageCount;

  private AppHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnEld,
      @NonNull ImageButton btnHelp, @NonNull ImageButton btnHome, @NonNull ImageButton btnLoad,
      @NonNull ImageButton btnLogo, @NonNull ImageButton btnMessage,
      @NonNull ImageButton btnSettings, @NonNull ConstraintLayout clMessage,
      @NonNull HosHeaderView hhHos, @NonNull View separator, @NonNull TextView tvMessageCount) {
    this.rootView = rootView;
    this.btnEld = btnEld;
    this.btnHelp = btnHelp;
    this.btnHome = btnHome;
    this.btnLoad = btnLoad;
    this.btnLogo = btnLogo;
    this.btnMessage = btnMessage;
    this.btnSettings = btnSettings;
    this.clMessage = clMessage;
    this.hhHos = hhHos;
    this.separator = separator;
    this.tvMessageCount = tvMessageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; since attaching is done below by hand,
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.app_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so a break leaves id on the missing view; for
    // example, a layout lacking btn_help stops right after btn_eld and reports a name ending in
    // id/btn_help, never checking the rest.
    missingId: {
      id = R.id.btn_eld;
      ImageButton btnEld = rootView.findViewById(id);
      if (btnEld == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageButton btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageButton btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_load;
      ImageButton btnLoad = rootView.findViewById(id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btn_logo;
      ImageButton btnLogo = rootView.findViewById(id);
      if (btnLogo == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ImageButton btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = rootView.findViewById(id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.hh_hos;
      HosHeaderView hhHos = rootView.findViewById(id);
      if (hhHos == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = rootView.findViewById(id);
      if (tvMessageCount == null) {
        break missingId;
      }

      // Root is cast here rather than found, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children were found.
      return new AppHeaderViewBinding((ConstraintLayout) rootView, btnEld, btnHelp, btnHome,
          btnLoad, btnLogo, btnMessage, btnSettings, clMessage, hhHos, separator, tvMessageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
