/*
 * Binds the current-league list item, a ConstraintLayout root with a league icon and a
 * MovingBitmapShimmerFrame, to typed fields. inflate builds the item layout and hands its root to
 * bind. bind requires both views and throws NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tournament.TournamentLayouts;
import app.tournament.ViewIds;

import com.rentania.utils.MovingBitmapShimmerFrame;

public final class TournamentLeaderboardCurrentLeagueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Required, so unlike TournamentLeaderboardLeagueItemBinding this item cannot be bound from a
   * layout that lacks icon_shimmer.
   */
  @NonNull
  public final MovingBitmapShimmerFrame iconShimmer;

  private TournamentLeaderboardCurrentLeagueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull MovingBitmapShimmerFrame iconShimmer) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconShimmer = iconShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentLeaderboardCurrentLeagueItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLeaderboardCurrentLeagueItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the item root. parent serves only to
    // build LayoutParams, and attaching happens below only on request.
    View root = inflater.inflate(TournamentLayouts.tournament_leaderboard_current_league_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentLeaderboardCurrentLeagueItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it in the error.
    int id;
    // id is set to icon first and then to icon_shimmer, so a missing icon is reported even if the
    // shimmer frame is also gone.
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.icon_shimmer;
      MovingBitmapShimmerFrame iconShimmer = ViewBindings.findChildViewById(rootView, id);
      if (iconShimmer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new TournamentLeaderboardCurrentLeagueItemBinding((ConstraintLayout) rootView, icon,
          iconShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
