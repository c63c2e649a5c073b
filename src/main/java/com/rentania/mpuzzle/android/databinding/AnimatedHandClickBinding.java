/*
 * Gives typed access to the two image views of the animated hand click layout. Inflate builds the
 * layout under a FrameLayout root and hands it to bind. Bind checks click_light_effect first and
 * then hand. It throws a NullPointerException naming the first id it cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class AnimatedHandClickBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clickLightEffect;

  @NonNull
  public final ImageView hand;

  private AnimatedHandClickBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clickLightEffect, @NonNull ImageView hand) {
    this.rootView = rootView;
    this.clickLightEffect = clickLightEffect;
    this.hand = hand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedHandClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedHandClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.animated_hand_click, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedHandClickBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so that the message after a break names it.
    int id;
    missingId: {
      id = R.id.click_light_effect;
      ImageView clickLightEffect = rootView.findViewById(R.id.click_light_effect);
      if (clickLightEffect == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = rootView.findViewById(R.id.hand);
      if (hand == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a FrameLayout.
      return new AnimatedHandClickBinding((FrameLayout) rootView, clickLightEffect, hand);
    }
    // Yields the full package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
