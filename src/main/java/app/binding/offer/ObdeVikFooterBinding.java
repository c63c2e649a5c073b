/*
 * Binds the codes offer footer, whose root is a LinearLayout holding an apply control and a price
 * description, both typed as TextView. inflate builds it from OfferLayouts.codes_offer_footer, and
 * bind resolves the two children. bind throws a NullPointerException that names the first missing
 * id.
 */
package app.binding.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.OfferLayouts;
import app.res.OfferViewIds;

public final class ObdeVikFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView although named a button; a Button at apply_btn also fits because Button
   * extends TextView.
   */
  @NonNull
  public final TextView applyButton;

  @NonNull
  public final TextView priceDescription;

  private ObdeVikFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView applyButton,
      @NonNull TextView priceDescription) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.priceDescription = priceDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeVikFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeVikFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(OfferLayouts.codes_offer_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeVikFooterBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = OfferViewIds.apply_btn;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = OfferViewIds.codes_offer_price_description;
      TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the ConstraintLayout roots of the other offer
      // bindings, so a different root class throws ClassCastException here.
      return new ObdeVikFooterBinding((LinearLayout) rootView, applyButton, priceDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
