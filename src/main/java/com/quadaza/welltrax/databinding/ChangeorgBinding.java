/*
 * Binds the changeorg layout, exposing three buttons, an EditText and two ImageViews under a
 * LinearLayout root as final fields that the private constructor sets once. Callers get an
 * instance through inflate, which builds the view tree and delegates, or through bind on an
 * existing tree. bind looks up the six children one after another and throws on the first one
 * missing, so a returned binding never holds a null field.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class ChangeorgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearTransactions;

  @NonNull
  public final Button btnDownloadPricing;

  @NonNull
  public final Button btnPurgeTransactions;

  @NonNull
  public final EditText edtLoginOrgname;

  @NonNull
  public final ImageView imageviewChangeorgDownloadpricing;

  @NonNull
  public final ImageView imageviewChangeorgDownloadpricing1;

  private ChangeorgBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearTransactions, @NonNull Button btnDownloadPricing,
      @NonNull Button btnPurgeTransactions, @NonNull EditText edtLoginOrgname,
      @NonNull ImageView imageviewChangeorgDownloadpricing,
      @NonNull ImageView imageviewChangeorgDownloadpricing1) {
    this.rootView = rootView;
    this.btnClearTransactions = btnClearTransactions;
    this.btnDownloadPricing = btnDownloadPricing;
    this.btnPurgeTransactions = btnPurgeTransactions;
    this.edtLoginOrgname = edtLoginOrgname;
    this.imageviewChangeorgDownloadpricing = imageviewChangeorgDownloadpricing;
    this.imageviewChangeorgDownloadpricing1 = imageviewChangeorgDownloadpricing1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeorgBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeorgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView rather than passed to the inflater, so
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.changeorg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeorgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // Lookups run in field order. Because id is reassigned before each one, the value left after a
    // break is the id whose view was absent.
    missingId: {
      id = R.id.btn_clear_transactions;
      Button btnClearTransactions = rootView.findViewById(id);
      if (btnClearTransactions == null) {
        break missingId;
      }

      id = R.id.btn_download_pricing;
      Button btnDownloadPricing = rootView.findViewById(id);
      if (btnDownloadPricing == null) {
        break missingId;
      }

      id = R.id.btn_purge_transactions;
      Button btnPurgeTransactions = rootView.findViewById(id);
      if (btnPurgeTransactions == null) {
        break missingId;
      }

      id = R.id.edt_login_orgname;
      EditText edtLoginOrgname = rootView.findViewById(id);
      if (edtLoginOrgname == null) {
        break missingId;
      }

      // The two ImageViews are fetched by separate ids and both must be present; a layout that has
      // one without the other still fails the bind.
      id = R.id.imageview_changeorg_downloadpricing;
      ImageView imageviewChangeorgDownloadpricing = rootView.findViewById(id);
      if (imageviewChangeorgDownloadpricing == null) {
        break missingId;
      }

      id = R.id.imageview_changeorg_downloadpricing1;
      ImageView imageviewChangeorgDownloadpricing1 = rootView.findViewById(id);
      if (imageviewChangeorgDownloadpricing1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ChangeorgBinding((LinearLayout) rootView, btnClearTransactions,
          btnDownloadPricing, btnPurgeTransactions, edtLoginOrgname,
          imageviewChangeorgDownloadpricing, imageviewChangeorgDownloadpricing1);
    }
    // getResourceName uses the root's Resources to map the int id back to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
