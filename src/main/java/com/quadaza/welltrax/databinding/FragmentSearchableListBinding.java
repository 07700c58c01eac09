/*
 * Binds the searchable list layout to typed fields for its close button, search field, list and
 * title. Both inflate methods end in bind, which looks up each id below the root and throws
 * NullPointerException naming the first one missing. When all are present, bind builds the
 * binding. linearLayout9 is the root itself, taken by cast, so it and getRoot are the same
 * LinearLayout.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class FragmentSearchableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, and only after every lookup has returned a view.
   */
  private FragmentSearchableListBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull EditText etSearch, @NonNull LinearLayout linearLayout9,
      @NonNull RecyclerView list, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etSearch = etSearch;
    this.linearLayout9 = linearLayout9;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned; parent only supplies layout
    // params, and attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_searchable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchableListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // Taken by cast, not lookup, so it cannot be reported missing; a root that is not a
      // LinearLayout throws ClassCastException here, before list and tv_title are checked.
      LinearLayout linearLayout9 = (LinearLayout) rootView;

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSearchableListBinding((LinearLayout) rootView, btnClose, etSearch,
          linearLayout9, list, tvTitle);
    }
    // id holds the id of the lookup that broke out of the block, which is the first missing one in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
