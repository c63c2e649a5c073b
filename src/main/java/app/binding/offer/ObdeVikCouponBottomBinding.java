/*
 * Binds the codes offer coupon bottom layout: three text views for an expiry description, a promo
 * code title and the code value under a ConstraintLayout root. inflate builds it from
 * OfferLayouts.codes_offer_coupon_bottom, and bind resolves the three views in that order. bind
 * throws a NullPointerException naming the first missing id.
 */
package app.binding.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.OfferLayouts;
import app.res.OfferViewIds;

public final class ObdeVikCouponBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeOfferExpireDescription;

  @NonNull
  public final TextView promocodeTitle;

  @NonNull
  public final TextView promocodeValue;

  private ObdeVikCouponBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeOfferExpireDescription, @NonNull TextView promocodeTitle,
      @NonNull TextView promocodeValue) {
    this.rootView = rootView;
    this.codeOfferExpireDescription = codeOfferExpireDescription;
    this.promocodeTitle = promocodeTitle;
    this.promocodeValue = promocodeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeVikCouponBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeVikCouponBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(OfferLayouts.codes_offer_coupon_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeVikCouponBottomBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out here with id set to the failed lookup, so exactly one id is
    // named even if several views are missing. For instance, a layout lacking both promocode_title
    // and promocode_value reports promocode_title.
    missingId: {
      id = OfferViewIds.code_offer_expire_description;
      TextView codeOfferExpireDescription = ViewBindings.findChildViewById(rootView, id);
      if (codeOfferExpireDescription == null) {
        break missingId;
      }

      id = OfferViewIds.promocode_title;
      TextView promocodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (promocodeTitle == null) {
        break missingId;
      }

      id = OfferViewIds.promocode_value;
      TextView promocodeValue = ViewBindings.findChildViewById(rootView, id);
      if (promocodeValue == null) {
        break missingId;
      }

      // The root cast happens only once every view has been found, so a wrong root type surfaces
      // here as a ClassCastException.
      return new ObdeVikCouponBottomBinding((ConstraintLayout) rootView,
          codeOfferExpireDescription, promocodeTitle, promocodeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
