/*
 * Binds the active mission-card layout. inflate builds the view tree from
 * GoalsLayouts.goals_missions_mission_card_active and hands it to bind, which finds twelve child
 * views by MissionCardIds and stores them in public final fields. The constructor is private, so
 * instances come only from inflate or bind, and any returned binding has every field non-null.
 * getRoot exposes the ConstraintLayout under which the children were found.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;

/**
 * Satisfies RootViewHolder through getRoot, which returns the root typed as ConstraintLayout.
 */
public final class MissionCardActiveBinding implements RootViewHolder {
  /**
   * Unlike the child views, the root is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ClockView clock;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView keyValue;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button playButton;

  @NonNull
  public final FloatProgressBar progress;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final ImageView timerBackground;

  /**
   * Receives views that bind has already checked for null and stores them without checking again.
   */
  private MissionCardActiveBinding(@NonNull ConstraintLayout root, @NonNull ImageView background,
      @NonNull ClockView clock, @NonNull TextView description, @NonNull TextView keyValue,
      @NonNull Guideline leftGuideline, @NonNull Button playButton,
      @NonNull FloatProgressBar progress, @NonNull TextView rewardTitle,
      @NonNull TextView rewardValue, @NonNull Guideline rightGuideline,
      @NonNull TimerTextView timer, @NonNull ImageView timerBackground) {
    this.root = root;
    this.background = background;
    this.clock = clock;
    this.description = description;
    this.keyValue = keyValue;
    this.leftGuideline = leftGuideline;
    this.playButton = playButton;
    this.progress = progress;
    this.rewardTitle = rewardTitle;
    this.rewardValue = rewardValue;
    this.rightGuideline = rightGuideline;
    this.timer = timer;
    this.timerBackground = timerBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attach set to false even when the caller asks to attach, so parent only supplies
   * layout parameters. The root is then added by hand and bound. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MissionCardActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(GoalsLayouts.goals_missions_mission_card_active, parent, false);
    // The view is added before bind runs, so if a child is missing the exception is thrown while
    // the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first missing one. id always holds the
   * ID just tried. Example: if bg and clock are found but description is absent, id is
   * MissionCardIds.description when the block exits, and the message ends with that resource's
   * name.
   */
  @NonNull
  public static MissionCardActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MissionCardIds.bg;
      // Each found view is cast to its field's type, so a view with the right ID but a different
      // class throws ClassCastException instead of being skipped.
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = MissionCardIds.clock;
      ClockView clock = (ClockView) ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = MissionCardIds.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = MissionCardIds.key_value;
      TextView keyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keyValue == null) {
        break missingId;
      }

      id = MissionCardIds.left_gl;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = MissionCardIds.play_btn;
      Button playButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = MissionCardIds.progress;
      FloatProgressBar progress = (FloatProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = MissionCardIds.reward_title;
      TextView rewardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = MissionCardIds.reward_value;
      TextView rewardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      id = MissionCardIds.right_gl;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = MissionCardIds.timer;
      TimerTextView timer = (TimerTextView) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = MissionCardIds.timer_bg;
      ImageView timerBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timerBackground == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all twelve children are found, so a root
      // of another type fails here.
      return new MissionCardActiveBinding((ConstraintLayout) rootView, background, clock,
          description, keyValue, leftGuideline, playButton, progress, rewardTitle, rewardValue,
          rightGuideline, timer, timerBackground);
    }
    // Reached only through a break. getResourceName resolves the failing ID and throws
    // Resources.NotFoundException if that ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
