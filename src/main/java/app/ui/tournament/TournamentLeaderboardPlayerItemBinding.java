/*
 * Binds a leaderboard player row. Its ConstraintLayout root holds an avatar, a frame, a
 * background, a medal, a position, a name, points with their background and title, a clickable
 * reward icon, a rounded click area and three guidelines. Every referenced view is required, so
 * the row layout must keep all fourteen ids. bind checks them one by one and throws
 * NullPointerException naming the first absent id.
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

import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class TournamentLeaderboardPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bg;

  /**
   * Exposing the guidelines as fields lets callers read or change their guide positions. All three
   * are required here, unlike the nullable contentLeftGl of TournamentLeaderboardBinding.
   */
  @NonNull
  public final Guideline contentGlBottom;

  @NonNull
  public final Guideline contentGlLeft;

  @NonNull
  public final Guideline contentGlRight;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final RoundedCornerFrameLayout meClickArea;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView points;

  @NonNull
  public final ImageView pointsBg;

  @NonNull
  public final TextView pointsTitle;

  @NonNull
  public final TextView position;

  @NonNull
  public final ClickableImageView rewardIcon;

  /**
   * Private, so rows are created only through bind after all fourteen lookups have succeeded.
   */
  private TournamentLeaderboardPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView bg, @NonNull Guideline contentGlBottom,
      @NonNull Guideline contentGlLeft, @NonNull Guideline contentGlRight, @NonNull ImageView frame,
      @NonNull RoundedCornerFrameLayout meClickArea, @NonNull ImageView medal, @NonNull TextView name,
      @NonNull TextView points, @NonNull ImageView pointsBg, @NonNull TextView pointsTitle,
      @NonNull TextView position, @NonNull ClickableImageView rewardIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.contentGlBottom = contentGlBottom;
    this.contentGlLeft = contentGlLeft;
    this.contentGlRight = contentGlRight;
    this.frame = frame;
    this.meClickArea = meClickArea;
    this.medal = medal;
    this.name = name;
    this.points = points;
    this.pointsBg = pointsBg;
    this.pointsTitle = pointsTitle;
    this.position = position;
    this.rewardIcon = rewardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentLeaderboardPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLeaderboardPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams and attachToRoot stays false. The row is added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(TournamentLayouts.tournament_leaderboard_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentLeaderboardPlayerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it in the error.
    int id;
    // Lookups follow the alphabetical order of the ids, from avatar to reward_icon. For example,
    // if both name and points were missing, the message would name name.
    missingId: {
      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Each of the three guidelines is checked with its own id, so a layout that drops any one of
      // them fails to bind.
      id = ViewIds.content_gl_bottom;
      Guideline contentGlBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentGlBottom == null) {
        break missingId;
      }

      id = ViewIds.content_gl_left;
      Guideline contentGlLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentGlLeft == null) {
        break missingId;
      }

      id = ViewIds.content_gl_right;
      Guideline contentGlRight = ViewBindings.findChildViewById(rootView, id);
      if (contentGlRight == null) {
        break missingId;
      }

      id = ViewIds.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // me_click_area must resolve to a RoundedCornerFrameLayout. Because findChildViewById
      // returns the generic type inferred from the assignment, a view of another class shows up
      // only later as ClassCastException at this assignment, not as a missing-view error.
      id = ViewIds.me_click_area;
      RoundedCornerFrameLayout meClickArea = ViewBindings.findChildViewById(rootView, id);
      if (meClickArea == null) {
        break missingId;
      }

      id = ViewIds.medal;
      ImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = ViewIds.points_bg;
      ImageView pointsBg = ViewBindings.findChildViewById(rootView, id);
      if (pointsBg == null) {
        break missingId;
      }

      id = ViewIds.points_title;
      TextView pointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitle == null) {
        break missingId;
      }

      id = ViewIds.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all fourteen lookups found a view.
      id = ViewIds.reward_icon;
      ClickableImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new TournamentLeaderboardPlayerItemBinding((ConstraintLayout) rootView, avatar, bg,
          contentGlBottom, contentGlLeft, contentGlRight, frame, meClickArea, medal, name, points,
          pointsBg, pointsTitle, position, rewardIcon);
    }
    // Resolves the failing id to its resource name so the message says which view the row layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
