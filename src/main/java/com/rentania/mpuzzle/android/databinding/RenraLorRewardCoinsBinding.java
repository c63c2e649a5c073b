/*
 * Binds five coin FrameLayouts that the cross_bonus_reward_coins layout adds directly into a
 * parent the caller supplies. inflate has no detached form: the layout is always added to parent,
 * and the parent itself becomes the root. So getRoot returns the caller's own view rather than a
 * newly created one.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class RenraLorRewardCoinsBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind received, which for inflate is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout coin1;

  @NonNull
  public final FrameLayout coin2;

  @NonNull
  public final FrameLayout coin3;

  @NonNull
  public final FrameLayout coin4;

  @NonNull
  public final FrameLayout coin5;

  private RenraLorRewardCoinsBinding(@NonNull View rootView, @NonNull FrameLayout coin1,
      @NonNull FrameLayout coin2, @NonNull FrameLayout coin3, @NonNull FrameLayout coin4,
      @NonNull FrameLayout coin5) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenraLorRewardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the coins become
    // descendants of parent and bind searches from parent.
    inflater.inflate(R.layout.cross_bonus_reward_coins, parent);
    return bind(parent);
  }

  @NonNull
  public static RenraLorRewardCoinsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups go from coin_1 to coin_5. For example, if parent lacks coin_3, the first two lookups
    // succeed and the exception names coin_3.
    missingId: {
      id = R.id.coin_1;
      FrameLayout coin1 = rootView.findViewById(id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin_2;
      FrameLayout coin2 = rootView.findViewById(id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin_3;
      FrameLayout coin3 = rootView.findViewById(id);
      if (coin3 == null) {
        break missingId;
      }

      id = R.id.coin_4;
      FrameLayout coin4 = rootView.findViewById(id);
      if (coin4 == null) {
        break missingId;
      }

      id = R.id.coin_5;
      FrameLayout coin5 = rootView.findViewById(id);
      if (coin5 == null) {
        break missingId;
      }

      // No cast is needed because the root field is a View.
      return new RenraLorRewardCoinsBinding(rootView, coin1, coin2, coin3, coin4, coin5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
