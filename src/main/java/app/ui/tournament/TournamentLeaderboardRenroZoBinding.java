/*
 * Binds a ConstraintLayout that holds a background image, text values for coins and magnets, and
 * four guidelines around the content. The layout it inflates is
 * TournamentLayouts.tournament_leaderboard_reward_hint, whose name differs from the class name.
 * All seven child views are required, and bind reports the first missing one by its resource name.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tournament.TournamentLayouts;
import app.tournament.ViewIds;

public final class TournamentLeaderboardRenroZoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * coinsValue and magnetsValue are plain TextViews. The binding sets no text on them, so whatever
   * holds the binding fills them.
   */
  @NonNull
  public final TextView coinsValue;

  @NonNull
  public final Guideline contentBottomGl;

  @NonNull
  public final Guideline contentLeftGl;

  @NonNull
  public final Guideline contentRightGl;

  @NonNull
  public final Guideline contentTopGl;

  @NonNull
  public final TextView magnetsValue;

  private TournamentLeaderboardRenroZoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bg, @NonNull TextView coinsValue, @NonNull Guideline contentBottomGl,
      @NonNull Guideline contentLeftGl, @NonNull Guideline contentRightGl,
      @NonNull Guideline contentTopGl, @NonNull TextView magnetsValue) {
    this.rootView = rootView;
    this.bg = bg;
    this.coinsValue = coinsValue;
    this.contentBottomGl = contentBottomGl;
    this.contentLeftGl = contentLeftGl;
    this.contentRightGl = contentRightGl;
    this.contentTopGl = contentTopGl;
    this.magnetsValue = magnetsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentLeaderboardRenroZoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLeaderboardRenroZoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads the reward-hint layout, not a layout named after this class, so this constant and the
    // ids checked in bind must stay matched to that layout.
    View root = inflater.inflate(TournamentLayouts.tournament_leaderboard_reward_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentLeaderboardRenroZoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it in the error.
    int id;
    // The lookup order is bg, coins_value, content_bottom_gl, content_left_gl, content_right_gl,
    // content_top_gl, magnets_value. For example, with both coins_value and magnets_value absent,
    // only coins_value is named.
    missingId: {
      id = ViewIds.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.coins_value;
      TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = ViewIds.content_bottom_gl;
      Guideline contentBottomGl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGl == null) {
        break missingId;
      }

      // This is the same ViewIds.content_left_gl constant the leaderboard screen looks up
      // optionally; here its absence makes binding fail.
      id = ViewIds.content_left_gl;
      Guideline contentLeftGl = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGl == null) {
        break missingId;
      }

      id = ViewIds.content_right_gl;
      Guideline contentRightGl = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGl == null) {
        break missingId;
      }

      id = ViewIds.content_top_gl;
      Guideline contentTopGl = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGl == null) {
        break missingId;
      }

      id = ViewIds.magnets_value;
      TextView magnetsValue = ViewBindings.findChildViewById(rootView, id);
      if (magnetsValue == null) {
        break missingId;
      }

      // The hint root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TournamentLeaderboardRenroZoBinding((ConstraintLayout) rootView, bg, coinsValue,
          contentBottomGl, contentLeftGl, contentRightGl, contentTopGl, magnetsValue);
    }
    // Only reached through a break, so id names one of the seven required views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
