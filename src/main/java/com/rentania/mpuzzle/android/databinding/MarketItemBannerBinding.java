/*
 * Binds the market_item_banner layout: a RelativeLayout root holding a clickable image, a time
 * label, a ClockView and a DisappearTimerContainer. inflate builds the tree unattached and hands
 * the root to bind. bind looks up the four children in a fixed order, stops at the first absent
 * one and throws an exception naming its id, and otherwise wraps them. The binding holds only
 * these final references.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;

public final class MarketItemBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final TextView time;

  @NonNull
  public final ClockView timer;

  @NonNull
  public final DisappearTimerContainer timerContainer;

  private MarketItemBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView image, @NonNull TextView time, @NonNull ClockView timer,
      @NonNull DisappearTimerContainer timerContainer) {
    this.rootView = rootView;
    this.image = image;
    this.time = time;
    this.timer = timer;
    this.timerContainer = timerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root rather than parent, which bind requires; parent
    // only lends layout params until the explicit addView.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.market_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run image, time, timer, timerContainer. If timer is missing, image and time are
    // found, id is left at timer's id, and timerContainer is never searched.
    missingId: {
      id = R.id.image;
      // Each cast trusts the view type under that id; a mismatch throws a ClassCastException
      // instead of the missing-view error.
      ClickableImageView image = (ClickableImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.timer;
      ClockView timer = (ClockView) rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.timer_container;
      DisappearTimerContainer timerContainer = (DisappearTimerContainer) rootView.findViewById(id);
      if (timerContainer == null) {
        break missingId;
      }

      return new MarketItemBannerBinding((RelativeLayout) rootView, image, time, timer,
          timerContainer);
    }
    // Turns the id into its resource name so the exception says which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
