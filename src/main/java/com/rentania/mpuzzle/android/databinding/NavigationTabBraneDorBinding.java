/*
 * Wraps a view tree built from the navigation_tab_conversion_offer layout, keeping its root
 * FrameLayout and five children as public final fields. Two children are ClickableImageView, one
 * is a BitmapShimmerFrame, one is a timer TextView and one is an ImageView. The inflate overloads
 * build the tree and call bind, and bind finds each child by id before calling the private
 * constructor. Any id that is missing stops binding with an exception naming that id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.BitmapShimmerFrame;

public final class NavigationTabBraneDorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView braneDorBtnCards;

  @NonNull
  public final ClickableImageView braneDorNavTabBg;

  @NonNull
  public final BitmapShimmerFrame braneDorShimmer;

  @NonNull
  public final TextView braneDorTimer;

  @NonNull
  public final ImageView exclamationMark;

  private NavigationTabBraneDorBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView braneDorBtnCards,
      @NonNull ClickableImageView braneDorNavTabBg,
      @NonNull BitmapShimmerFrame braneDorShimmer, @NonNull TextView braneDorTimer,
      @NonNull ImageView exclamationMark) {
    this.rootView = rootView;
    this.braneDorBtnCards = braneDorBtnCards;
    this.braneDorNavTabBg = braneDorNavTabBg;
    this.braneDorShimmer = braneDorShimmer;
    this.braneDorTimer = braneDorTimer;
    this.exclamationMark = exclamationMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabBraneDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabBraneDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the LayoutParams come from the parent here. Adding to it is done below, and parent must
    // be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.navigation_tab_conversion_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabBraneDorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run from conversion_offer_btn_cards to exclamation_mark. The first null result exits
    // the block, and id still holds that failed id for the message.
    missingId: {
      id = R.id.conversion_offer_btn_cards;
      // The view found under this id must be a ClickableImageView, and the shimmer below a
      // BitmapShimmerFrame, or the implicit cast on assignment throws ClassCastException rather
      // than reporting a missing view.
      ClickableImageView braneDorBtnCards = rootView.findViewById(id);
      if (braneDorBtnCards == null) {
        break missingId;
      }

      id = R.id.conversion_offer_nav_tab_bg;
      ClickableImageView braneDorNavTabBg = rootView.findViewById(id);
      if (braneDorNavTabBg == null) {
        break missingId;
      }

      id = R.id.conversion_offer_shimmer;
      BitmapShimmerFrame braneDorShimmer = rootView.findViewById(id);
      if (braneDorShimmer == null) {
        break missingId;
      }

      id = R.id.conversion_offer_timer;
      TextView braneDorTimer = rootView.findViewById(id);
      if (braneDorTimer == null) {
        break missingId;
      }

      id = R.id.exclamation_mark;
      ImageView exclamationMark = rootView.findViewById(id);
      if (exclamationMark == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, in addition to containing all
      // five ids.
      return new NavigationTabBraneDorBinding((FrameLayout) rootView,
          braneDorBtnCards, braneDorNavTabBg, braneDorShimmer,
          braneDorTimer, exclamationMark);
    }
    // The missing id is resolved to its full resource name, so the message shows which of the five
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
