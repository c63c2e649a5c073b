/*
 * Wraps a view tree built from the next_puzzle_daily_card layout, keeping its root FrameLayout and
 * twelve child views as public final fields. These are a buttons layout, a loading layout, the
 * front and back containers, an icon and a mask image, four buttons and two description texts.
 * Both inflate overloads inflate the layout and pass the result to bind. bind resolves every child
 * in a fixed order and builds the instance through the private constructor. A layout missing any
 * one of the twelve ids cannot be bound at all, because bind throws instead of returning a partial
 * binding.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class BelviBexDailyCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ConstraintLayout belviBexBack;

  @NonNull
  public final FrameLayout belviBexFront;

  @NonNull
  public final ImageView belviBexIcon;

  @NonNull
  public final ImageView belviBexMask;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final AppCompatButton subscribeButton;

  @NonNull
  public final TextView subscribeDescription;

  @NonNull
  public final AppCompatButton unlockForCoinsButton;

  @NonNull
  public final Button watchAdsButton;

  @NonNull
  public final TextView watchAdsDescription;

  private BelviBexDailyCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull FrameLayout loadingLayout,
      @NonNull ConstraintLayout belviBexBack, @NonNull FrameLayout belviBexFront,
      @NonNull ImageView belviBexIcon, @NonNull ImageView belviBexMask,
      @NonNull AppCompatButton playButton, @NonNull AppCompatButton subscribeButton,
      @NonNull TextView subscribeDescription, @NonNull AppCompatButton unlockForCoinsButton,
      @NonNull Button watchAdsButton, @NonNull TextView watchAdsDescription) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.loadingLayout = loadingLayout;
    this.belviBexBack = belviBexBack;
    this.belviBexFront = belviBexFront;
    this.belviBexIcon = belviBexIcon;
    this.belviBexMask = belviBexMask;
    this.playButton = playButton;
    this.subscribeButton = subscribeButton;
    this.subscribeDescription = subscribeDescription;
    this.unlockForCoinsButton = unlockForCoinsButton;
    this.watchAdsButton = watchAdsButton;
    this.watchAdsDescription = watchAdsDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelviBexDailyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout attributes yield no LayoutParams until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelviBexDailyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done separately, so the parent only shapes the
    // root's LayoutParams. A null parent with attachToParent set to true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.next_puzzle_daily_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelviBexDailyCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The twelve lookups run in the same order as the constructor parameters, and the first one
    // that returns null breaks out with its id kept. For example, if buttons_layout is absent,
    // none of the other eleven are searched and the message names buttons_layout.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.next_puzzle_back;
      ConstraintLayout belviBexBack = rootView.findViewById(id);
      if (belviBexBack == null) {
        break missingId;
      }

      id = R.id.next_puzzle_front;
      FrameLayout belviBexFront = rootView.findViewById(id);
      if (belviBexFront == null) {
        break missingId;
      }

      id = R.id.next_puzzle_icon;
      ImageView belviBexIcon = rootView.findViewById(id);
      if (belviBexIcon == null) {
        break missingId;
      }

      id = R.id.next_puzzle_mask;
      ImageView belviBexMask = rootView.findViewById(id);
      if (belviBexMask == null) {
        break missingId;
      }

      id = R.id.play_button;
      // The same play_button id is typed Button in BelviBexCardBinding. Here it must be an
      // AppCompatButton in this layout, or the assignment throws ClassCastException.
      AppCompatButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      // Like play_button, this view and unlock_for_coins_button must be AppCompatButton instances
      // in the layout, because the generic findViewById result is cast to the declared type on
      // assignment.
      AppCompatButton subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_description;
      TextView subscribeDescription = rootView.findViewById(id);
      if (subscribeDescription == null) {
        break missingId;
      }

      id = R.id.unlock_for_coins_button;
      AppCompatButton unlockForCoinsButton = rootView.findViewById(id);
      if (unlockForCoinsButton == null) {
        break missingId;
      }

      id = R.id.watch_ads_button;
      // Typed as plain Button, so any Button subclass with this id satisfies the lookup, unlike
      // the three AppCompatButton lookups above.
      Button watchAdsButton = rootView.findViewById(id);
      if (watchAdsButton == null) {
        break missingId;
      }

      id = R.id.watch_ads_description;
      TextView watchAdsDescription = rootView.findViewById(id);
      if (watchAdsDescription == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after every
      // child lookup has already passed.
      return new BelviBexDailyCardBinding((FrameLayout) rootView, buttonsLayout, loadingLayout,
          belviBexBack, belviBexFront, belviBexIcon, belviBexMask, playButton,
          subscribeButton, subscribeDescription, unlockForCoinsButton, watchAdsButton,
          watchAdsDescription);
    }
    // The id left over from the failed lookup is turned into its package:type/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
