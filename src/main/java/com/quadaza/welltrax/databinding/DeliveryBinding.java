/*
 * Binds the delivery layout, a ScrollView root holding two buttons, to typed fields. inflate
 * builds the view tree and hands it to bind, which looks up both buttons by ID and throws if
 * either is absent, so the fields are set once and are never null on a returned instance.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class DeliveryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDeliverySave;

  /**
   * Typed as Button, so the layout element with this ID must be a Button or a subclass of it.
   */
  @NonNull
  public final Button edRtDeliveryGallons1;

  private DeliveryBinding(@NonNull ScrollView rootView, @NonNull Button btnDeliverySave,
      @NonNull Button edRtDeliveryGallons1) {
    this.rootView = rootView;
    this.btnDeliverySave = btnDeliverySave;
    this.edRtDeliveryGallons1 = edRtDeliveryGallons1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attach is false; addView below does the
    // attaching when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first missing one leaves its ID in id, which the code
    // after the block turns into a resource name for the exception message.
    missingId: {
      id = R.id.btn_delivery_save;
      Button btnDeliverySave = rootView.findViewById(id);
      if (btnDeliverySave == null) {
        break missingId;
      }

      id = R.id.edRt_delivery_gallons1;
      Button edRtDeliveryGallons1 = rootView.findViewById(id);
      if (edRtDeliveryGallons1 == null) {
        break missingId;
      }

      return new DeliveryBinding((ScrollView) rootView, btnDeliverySave, edRtDeliveryGallons1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
