/*
 * Binds mission_reward_coins, whose root FrameLayout is itself the coins container. No child
 * lookup happens, so bind cannot fail on a missing id. Both inflate overloads inflate the layout
 * and pass the root to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class MissionRewardCoinsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coinsContainer;

  private MissionRewardCoinsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coinsContainer) {
    this.rootView = rootView;
    this.coinsContainer = coinsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_reward_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRewardCoinsBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view, so coinsContainer and getRoot return the same object. A root
    // that is not a FrameLayout throws ClassCastException here.
    FrameLayout coinsContainer = (FrameLayout) rootView;

    return new MissionRewardCoinsBinding((FrameLayout) rootView, coinsContainer);
  }
}
