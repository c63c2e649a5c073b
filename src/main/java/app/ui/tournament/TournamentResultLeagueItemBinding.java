/*
 * Binds the league item layout TournamentLayouts.tournament_result_league_item, whose top view is
 * a MovingBitmapShimmerFrame and which contains an icon image and a lock image.
 * TournamentResultBinding calls bind on each of its three included league roots, and inflate
 * builds a standalone copy by the same path.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.utils.MovingBitmapShimmerFrame;

import app.tournament.ViewIds;
import app.tournament.TournamentLayouts;

public final class TournamentResultLeagueItemBinding implements ViewBinding {
  @NonNull
  private final MovingBitmapShimmerFrame rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView lockView;

  /**
   * Refers to the same object that getRoot returns, not a separate child; bind sets both from the
   * same rootView.
   */
  @NonNull
  public final MovingBitmapShimmerFrame shimmerFrame;

  private TournamentResultLeagueItemBinding(@NonNull MovingBitmapShimmerFrame rootView,
      @NonNull ImageView iconView, @NonNull ImageView lockView,
      @NonNull MovingBitmapShimmerFrame shimmerFrame) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.lockView = lockView;
    this.shimmerFrame = shimmerFrame;
  }

  @Override
  @NonNull
  public MovingBitmapShimmerFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentResultLeagueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the layout resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
   */
  @NonNull
  public static TournamentResultLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(TournamentLayouts.tournament_result_league_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up only icon and then lock. The shimmer frame needs no lookup because it is rootView
   * itself, and a missing icon stops the method before lock is looked up.
   */
  @NonNull
  public static TournamentResultLeagueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.lock;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a root that is not a
      // MovingBitmapShimmerFrame throws ClassCastException here instead of the missing-view
      // exception.
      MovingBitmapShimmerFrame shimmerFrame = (MovingBitmapShimmerFrame) rootView;
      return new TournamentResultLeagueItemBinding((MovingBitmapShimmerFrame) rootView, iconView,
          lockView, shimmerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
