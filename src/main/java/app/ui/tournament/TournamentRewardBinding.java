/*
 * Binds the reward layout TournamentLayouts.tournament_reward: a ConstraintLayout root with a
 * background image, a reward button and a MovingBitmapShimmerFrame, all three required. inflate
 * builds the tree and passes its root to bind. bind resolves the children by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.utils.MovingBitmapShimmerFrame;

import app.tournament.ViewIds;
import app.tournament.TournamentLayouts;

public final class TournamentRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button rewardButton;

  @NonNull
  public final MovingBitmapShimmerFrame rewardShimmer;

  private TournamentRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Button rewardButton,
      @NonNull MovingBitmapShimmerFrame rewardShimmer) {
    this.rootView = rootView;
    this.background = background;
    this.rewardButton = rewardButton;
    this.rewardShimmer = rewardShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the layout resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
   */
  @NonNull
  public static TournamentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this root; parent only supplies layout
    // parameters, and addView below does any attaching.
    View root = inflater.inflate(TournamentLayouts.tournament_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bg, reward_btn and reward_shimmer in that order. With reward_btn missing, id equals
   * ViewIds.reward_btn at the break, and reward_shimmer is never looked up.
   */
  @NonNull
  public static TournamentRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.reward_btn;
      Button rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = ViewIds.reward_shimmer;
      MovingBitmapShimmerFrame rewardShimmer = ViewBindings.findChildViewById(rootView, id);
      if (rewardShimmer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new TournamentRewardBinding((ConstraintLayout) rootView, background, rewardButton,
          rewardShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
