/*
 * Wraps the empty leaderboard item layout. Its FrameLayout root has no child views that the
 * binding references, so binding only checks the root for null and casts it.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.tournament.TournamentLayouts;

public final class TournamentLeaderboardEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TournamentLeaderboardEmptyItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentLeaderboardEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLeaderboardEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(TournamentLayouts.tournament_leaderboard_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentLeaderboardEmptyItemBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no child lookup runs here to fail first. Casting null
    // never throws, so without it a binding with a null root would be built and getRoot would
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new TournamentLeaderboardEmptyItemBinding((FrameLayout) rootView);
  }
}
