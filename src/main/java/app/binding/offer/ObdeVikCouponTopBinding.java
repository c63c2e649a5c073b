/*
 * Binds the coupon top layout of the codes offer: a background image view, a description and title
 * text, and a copy button inside a ConstraintLayout root that is also exposed as container.
 * inflate builds it from OfferLayouts.codes_offer_coupon_top and passes the root to bind. bind
 * resolves the four children, three by OfferViewIds and the copy button by an id from R, and
 * throws a NullPointerException that names the first missing id.
 */
package app.binding.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.OfferLayouts;
import app.res.OfferViewIds;

import com.rentania.mpuzzle.android.widget.AntialiasingImageView;
import com.rentania.mpuzzle.gp.R;

public final class ObdeVikCouponTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind passes the one cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AntialiasingImageView couponTopBg;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button copyButton;

  private ObdeVikCouponTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AntialiasingImageView couponTopBg,
      @NonNull TextView description, @NonNull TextView title, @NonNull Button copyButton) {
    this.rootView = rootView;
    this.container = container;
    this.couponTopBg = couponTopBg;
    this.description = description;
    this.title = title;
    this.copyButton = copyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeVikCouponTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeVikCouponTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(OfferLayouts.codes_offer_coupon_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeVikCouponTopBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes first, before any lookup, so a wrong root type raises ClassCastException
      // rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = OfferViewIds.coupon_top_bg;
      AntialiasingImageView couponTopBg = ViewBindings.findChildViewById(rootView, id);
      if (couponTopBg == null) {
        break missingId;
      }

      id = OfferViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = OfferViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The only id here taken from R rather than OfferViewIds; the lookup and failure path are
      // the same as for the other views.
      id = R.id.copy_button;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      return new ObdeVikCouponTopBinding((ConstraintLayout) rootView, container, couponTopBg,
          description, title, copyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
