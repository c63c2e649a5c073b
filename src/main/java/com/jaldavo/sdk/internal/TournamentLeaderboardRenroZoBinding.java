/*
 * View binding for the tournament leaderboard reward hint layout: a ConstraintLayout root with a
 * background image, coin and magnet value texts, and four guidelines. inflate creates the layout
 * from its resource and passes it to bind. bind finds seven children by id in order, throws naming
 * the first missing one, and otherwise wraps them together with the root.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the tournament_leaderboard_reward_hint layout.
 */
public final class TournamentLeaderboardRenroZoBinding implements RootViewHolder {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView coinsValue;

  @NonNull
  public final Guideline contentBottomGuideline;

  @NonNull
  public final Guideline contentLeftGuideline;

  @NonNull
  public final Guideline contentRightGuideline;

  @NonNull
  public final Guideline contentTopGuideline;

  @NonNull
  public final TextView magnetsValue;

  private TournamentLeaderboardRenroZoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull TextView coinsValue, @NonNull Guideline contentBottomGuideline,
      @NonNull Guideline contentLeftGuideline, @NonNull Guideline contentRightGuideline,
      @NonNull Guideline contentTopGuideline, @NonNull TextView magnetsValue) {
    this.rootView = rootView;
    this.background = background;
    this.coinsValue = coinsValue;
    this.contentBottomGuideline = contentBottomGuideline;
    this.contentLeftGuideline = contentLeftGuideline;
    this.contentRightGuideline = contentRightGuideline;
    this.contentTopGuideline = contentTopGuideline;
    this.magnetsValue = magnetsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentLeaderboardRenroZoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that the error path after the block reports the one that
    // failed.
    int id;
    missingId: {
      id = IdResources.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        // Leaves the labeled block at the first missing view, skipping all later lookups.
        break missingId;
      }

      id = IdResources.coins_value;
      TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = IdResources.content_bottom_gl;
      Guideline contentBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGuideline == null) {
        break missingId;
      }

      id = IdResources.content_left_gl;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      id = IdResources.content_right_gl;
      Guideline contentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGuideline == null) {
        break missingId;
      }

      id = IdResources.content_top_gl;
      Guideline contentTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGuideline == null) {
        break missingId;
      }

      id = IdResources.magnets_value;
      TextView magnetsValue = ViewBindings.findChildViewById(rootView, id);
      if (magnetsValue == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups have succeeded.
      return new TournamentLeaderboardRenroZoBinding((ConstraintLayout) rootView, background, coinsValue,
          contentBottomGuideline, contentLeftGuideline, contentRightGuideline, contentTopGuideline, magnetsValue);
    }
    // Example: if coins_value is missing, id holds coins_value when the block exits, and its
    // resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TournamentLeaderboardRenroZoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the root that need a
    // parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLeaderboardRenroZoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and uses parent only for layout params; attaching is
    // done below by addView, so the inflated view, not the parent, is the root that gets bound.
    View root = inflater.inflate(TournamentLayoutIds.tournament_leaderboard_reward_hint, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
