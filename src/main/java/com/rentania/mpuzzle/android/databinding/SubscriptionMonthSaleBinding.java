/*
 * Wraps the views of the subscription_month_sale layout, whose root is a RelativeLayout, in one
 * object with final fields. Both inflate methods create the layout and pass its root to bind. bind
 * looks up six child views by id, in a fixed order, and hands them to the private constructor. The
 * result is either a holder with every reference filled or a NullPointerException that names the
 * first id not found.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class SubscriptionMonthSaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView monthDiscountDescription;

  @NonNull
  public final TextView monthNewPrice;

  @NonNull
  public final TextView monthOldPrice;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final ImageView subscribeImage;

  @NonNull
  public final LinearLayout topLine;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each field is set
   * once here.
   */
  private SubscriptionMonthSaleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView monthDiscountDescription, @NonNull TextView monthNewPrice,
      @NonNull TextView monthOldPrice, @NonNull TextView monthly,
      @NonNull ImageView subscribeImage, @NonNull LinearLayout topLine) {
    this.rootView = rootView;
    this.monthDiscountDescription = monthDiscountDescription;
    this.monthNewPrice = monthNewPrice;
    this.monthOldPrice = monthOldPrice;
    this.monthly = monthly;
    this.subscribeImage = subscribeImage;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionMonthSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionMonthSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. Any attaching is done just below, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.subscription_month_sale, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionMonthSaleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.month_discount_description;
      TextView monthDiscountDescription = rootView.findViewById(id);
      if (monthDiscountDescription == null) {
        break missingId;
      }

      id = R.id.month_new_price;
      TextView monthNewPrice = rootView.findViewById(id);
      if (monthNewPrice == null) {
        break missingId;
      }

      id = R.id.month_old_price;
      TextView monthOldPrice = rootView.findViewById(id);
      if (monthOldPrice == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = rootView.findViewById(id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.subscribe_image;
      ImageView subscribeImage = rootView.findViewById(id);
      if (subscribeImage == null) {
        break missingId;
      }

      id = R.id.top_line;
      LinearLayout topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // Even when all six children are found, this cast throws ClassCastException if the given
      // view is not a RelativeLayout.
      return new SubscriptionMonthSaleBinding((RelativeLayout) rootView, monthDiscountDescription,
          monthNewPrice, monthOldPrice, monthly, subscribeImage, topLine);
    }
    // Here id still holds the id whose lookup failed. For example, if month_old_price is absent,
    // the first two lookups succeed, the break comes at the third, and the message names
    // month_old_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
