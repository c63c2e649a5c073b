package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.offer.CoinsBadgeBinding;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.BitmapShimmerFrame;

/**
 * Binding for navigation_tab_brane_dor.xml: the home navigation tab of the card offers: icon, timer ribbon, shimmer, coins badge and the ended indicator.
 */
public final class BraneDorNavigationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView braneDorNavTabBg;

  @NonNull
  public final CoinsBadgeBinding coinsBadge;

  @NonNull
  public final ImageView endedIndicator;

  @NonNull
  public final ImageView offerIcon;

  @NonNull
  public final BitmapShimmerFrame shimmerLayout;

  @NonNull
  public final TextView timerText;

  private BraneDorNavigationTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView braneDorNavTabBg,
      @NonNull CoinsBadgeBinding coinsBadge,
      @NonNull ImageView endedIndicator,
      @NonNull ImageView offerIcon,
      @NonNull BitmapShimmerFrame shimmerLayout,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.braneDorNavTabBg = braneDorNavTabBg;
    this.coinsBadge = coinsBadge;
    this.endedIndicator = endedIndicator;
    this.offerIcon = offerIcon;
    this.shimmerLayout = shimmerLayout;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorNavigationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_tab_brane_dor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorNavigationTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brane_dor_nav_tab_bg;
      ImageView braneDorNavTabBg = ViewBindings.findChildViewById(rootView, id);
      if (braneDorNavTabBg == null) {
        break missingId;
      }

      id = R.id.coins_badge;
      View coinsBadge = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadge == null) {
        break missingId;
      }
      CoinsBadgeBinding binding_coinsBadge = CoinsBadgeBinding.bind(coinsBadge);

      id = R.id.ended_indicator;
      ImageView endedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (endedIndicator == null) {
        break missingId;
      }

      id = R.id.offer_icon;
      ImageView offerIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      BitmapShimmerFrame shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      return new BraneDorNavigationTabBinding((ConstraintLayout) rootView, braneDorNavTabBg, binding_coinsBadge, endedIndicator, offerIcon, shimmerLayout, timerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
