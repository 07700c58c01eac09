/*
 * Binds the searchlist row layout, a LinearLayout with four TextViews for address, city, id and
 * name, to typed fields. inflate builds the tree from R.layout.searchlist and forwards its root to
 * bind, which finds each TextView by ID in turn and constructs the binding only when all four are
 * present. A missing view ends the lookups and makes bind throw with that view's resource name.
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

public final class SearchlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSearchlistAddress;

  @NonNull
  public final TextView txtSearchlistCity;

  @NonNull
  public final TextView txtSearchlistId;

  @NonNull
  public final TextView txtSearchlistName;

  private SearchlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSearchlistAddress, @NonNull TextView txtSearchlistCity,
      @NonNull TextView txtSearchlistId, @NonNull TextView txtSearchlistName) {
    this.rootView = rootView;
    this.txtSearchlistAddress = txtSearchlistAddress;
    this.txtSearchlistCity = txtSearchlistCity;
    this.txtSearchlistId = txtSearchlistId;
    this.txtSearchlistName = txtSearchlistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only. Attaching happens below, and a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.searchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup so the failure path below can name the absent view. Address
      // is checked first, so a layout missing both address and name reports address.
      id = R.id.txt_searchlist_address;
      TextView txtSearchlistAddress = rootView.findViewById(id);
      if (txtSearchlistAddress == null) {
        break missingId;
      }

      id = R.id.txt_searchlist_city;
      TextView txtSearchlistCity = rootView.findViewById(id);
      if (txtSearchlistCity == null) {
        break missingId;
      }

      id = R.id.txt_searchlist_id;
      TextView txtSearchlistId = rootView.findViewById(id);
      if (txtSearchlistId == null) {
        break missingId;
      }

      id = R.id.txt_searchlist_name;
      TextView txtSearchlistName = rootView.findViewById(id);
      if (txtSearchlistName == null) {
        break missingId;
      }

      return new SearchlistBinding((LinearLayout) rootView, txtSearchlistAddress,
          txtSearchlistCity, txtSearchlistId, txtSearchlistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
