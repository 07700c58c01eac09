/*
 * Binds the common layout: a LinearLayout root with an AppHeaderView, a content LinearLayout, a
 * TextView and an included footer. The footer is found by its include id and then passed to
 * FooterBinding.bind, so incCommonFooter holds a nested binding rather than a plain view. bind
 * resolves the four pieces in order and throws, naming the id, when a lookup returns null.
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
import com.quadaza.welltrax.ui_components.header.AppHeaderView;

public final class CommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppHeaderView appHeader;

  @NonNull
  public final FooterBinding incCommonFooter;

  @NonNull
  public final LinearLayout layCommonContent;

  @NonNull
  public final TextView replace;

  private CommonBinding(@NonNull LinearLayout rootView, @NonNull AppHeaderView appHeader,
      @NonNull FooterBinding incCommonFooter, @NonNull LinearLayout layCommonContent,
      @NonNull TextView replace) {
    this.rootView = rootView;
    this.appHeader = appHeader;
    this.incCommonFooter = incCommonFooter;
    this.layCommonContent = layCommonContent;
    this.replace = replace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.app_header;
      AppHeaderView appHeader = rootView.findViewById(id);
      if (appHeader == null) {
        break missingId;
      }

      id = R.id.inc_common_footer;
      // Fetched as a plain View because the whole include is handed to FooterBinding.bind below.
      // Any exception that call throws propagates out of this bind instead of reaching the
      // missing-view message.
      View incCommonFooter = rootView.findViewById(id);
      if (incCommonFooter == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a failure inside the footer surfaces
      // before a missing lay_common_content or replace is checked.
      FooterBinding binding_incCommonFooter = FooterBinding.bind(incCommonFooter);

      id = R.id.lay_common_content;
      LinearLayout layCommonContent = rootView.findViewById(id);
      if (layCommonContent == null) {
        break missingId;
      }

      id = R.id.replace;
      TextView replace = rootView.findViewById(id);
      if (replace == null) {
        break missingId;
      }

      // The constructor receives the nested binding object in place of the footer view found
      // above.
      return new CommonBinding((LinearLayout) rootView, appHeader, binding_incCommonFooter,
          layCommonContent, replace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
