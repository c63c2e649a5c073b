/*
 * Binds the views of a mission card's waiting state to typed fields so callers need not look them
 * up themselves. The inflate method builds the layout and hands its root to bind. Bind looks up
 * nine required children by id, casts each to its expected type, and only then calls the private
 * constructor. The first missing child stops the lookup and raises an exception naming that id, so
 * a binding that exists always has every field set.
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

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;

public final class MissionCardWaitBinding implements RootViewHolder {
  @NonNull
  public final MaterialButton adButton;

  @NonNull
  public final TextView adMessage;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ClockView clock;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final ImageView timerBackground;

  @NonNull
  public final TextView waitMessage;

  /**
   * The root is kept private and is returned only through getRoot, which is how callers attach or
   * measure the whole card.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which
   * guarantees that no argument is null.
   */
  private MissionCardWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton adButton, @NonNull TextView adMessage,
      @NonNull ImageView background, @NonNull ClockView clock,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull TimerTextView timer, @NonNull ImageView timerBackground,
      @NonNull TextView waitMessage) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adMessage = adMessage;
    this.background = background;
    this.clock = clock;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.timer = timer;
    this.timerBackground = timerBackground;
    this.waitMessage = waitMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionCardWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent set to false, and the view is added by
    // hand afterwards. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(GoalsLayouts.goals_missions_mission_card_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionCardWaitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the error path with id still holding the child that was not found.
    missingId: {
      // The lookup order decides which id gets reported. For example, if both the clock and the
      // timer are missing, the clock is reported, because it is checked first.
      id = MissionCardIds.ad_btn;
      // If a child with this id exists but has a different view type, the cast throws a
      // ClassCastException rather than taking the missing-view path.
      MaterialButton adButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = MissionCardIds.ad_message;
      TextView adMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adMessage == null) {
        break missingId;
      }

      id = MissionCardIds.bg;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = MissionCardIds.clock;
      ClockView clock = (ClockView) ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = MissionCardIds.left_gl;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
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

      id = MissionCardIds.wait_message;
      TextView waitMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waitMessage == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new MissionCardWaitBinding((ConstraintLayout) rootView, adButton, adMessage,
          background, clock, leftGuideline, rightGuideline, timer, timerBackground, waitMessage);
    }
    // The id is turned into a full resource name of the form package:type/entry, so the message
    // points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
