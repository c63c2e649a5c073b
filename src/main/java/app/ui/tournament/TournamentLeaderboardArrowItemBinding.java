/*
 * Binds a leaderboard row layout holding two arrow images and a direction text view. bind requires
 * all three children and throws with the first missing id's resource name. inflate builds the row
 * and binds its root, attaching it to a parent only when asked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tournament.TournamentLayouts;
import app.tournament.ViewIds;

public final class TournamentLeaderboardArrowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView directionText;

  /**
   * Private; only bind calls it, and only after all three views are found.
   */
  private TournamentLeaderboardArrowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull TextView directionText) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.directionText = directionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The row root given to bind.
    return rootView;
  }

  @NonNull
  public static TournamentLeaderboardArrowItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // The order matters only for the report: arrow_left is checked first, so if both arrows are
    // missing the message names arrow_left.
    missingId: {
      id = ViewIds.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = ViewIds.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = ViewIds.direction_txt;
      TextView directionText = ViewBindings.findChildViewById(rootView, id);
      if (directionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new TournamentLeaderboardArrowItemBinding((ConstraintLayout) rootView, arrowLeft,
          arrowRight, directionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TournamentLeaderboardArrowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLeaderboardArrowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent supplies layout params without adding the root, and
    // the inflated root is returned for bind.
    View root = inflater.inflate(TournamentLayouts.tournament_leaderboard_arrow_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
