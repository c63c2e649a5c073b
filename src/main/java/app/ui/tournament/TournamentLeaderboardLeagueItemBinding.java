/*
 * Binds the league list item, a ConstraintLayout root with a single required icon ImageView.
 * inflate builds the layout and delegates to bind. bind looks up the icon, throws
 * NullPointerException with the icon's resource name if it is absent, and otherwise casts the
 * root.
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

public final class TournamentLeaderboardLeagueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference. Unlike the current-league item there is no shimmer frame, so one
   * lookup decides whether binding succeeds.
   */
  @NonNull
  public final ImageView icon;

  private TournamentLeaderboardLeagueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentLeaderboardLeagueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLeaderboardLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is what gets returned and bound; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(TournamentLayouts.tournament_leaderboard_league_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentLeaderboardLeagueItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it in the error.
    int id;
    // With a single lookup, a break always leaves id equal to ViewIds.icon, so the error can only
    // name icon.
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TournamentLeaderboardLeagueItemBinding((ConstraintLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
