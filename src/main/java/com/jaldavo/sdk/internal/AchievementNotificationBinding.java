/*
 * View binding for an achievement notification layout whose root view is a SwipePanel. inflate
 * builds the view tree from GoalsLayouts.achievement_notification and passes it to bind, which
 * looks up each required child by ID and keeps it in a final public field for callers to read.
 * Binding is all-or-nothing: the first child that cannot be found stops the lookups and throws a
 * NullPointerException naming that ID's resource name, so a constructed instance always has every
 * field set.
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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.goals.achievements.view.AchievementLevel;
import com.rentania.mpuzzle.android.widget.SwipePanel;
import com.rentania.utils.BitmapShimmerFrame;

public final class AchievementNotificationBinding implements RootViewHolder {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it with the same cast rootView that
   * also fills swipePanel.
   */
  @NonNull
  private final SwipePanel rootPanel;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BitmapShimmerFrame iconShimmer;

  @NonNull
  public final AchievementLevel level;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Same object as rootPanel, because bind fills it by casting rootView itself rather than looking
   * up a child by ID.
   */
  @NonNull
  public final SwipePanel swipePanel;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline topGuideline;

  private AchievementNotificationBinding(@NonNull SwipePanel rootPanel,
      @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout content,
      @NonNull TextView description, @NonNull Guideline endGuideline, @NonNull TextView header,
      @NonNull ImageView icon, @NonNull BitmapShimmerFrame iconShimmer,
      @NonNull AchievementLevel level, @NonNull Guideline startGuideline,
      @NonNull SwipePanel swipePanel, @NonNull TextView title, @NonNull Guideline topGuideline) {
    this.rootPanel = rootPanel;
    this.bottomGuideline = bottomGuideline;
    this.content = content;
    this.description = description;
    this.endGuideline = endGuideline;
    this.header = header;
    this.icon = icon;
    this.iconShimmer = iconShimmer;
    this.level = level;
    this.startGuideline = startGuideline;
    this.swipePanel = swipePanel;
    this.title = title;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public SwipePanel getRoot() {
    return rootPanel;
  }

  /**
   * Inflates without attaching, then adds the view to parent only when attachToParent is true, so
   * parent must be non-null in that case or addView throws a NullPointerException.
   */
  @NonNull
  public static AchievementNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it while
    // leaving the attaching to the branch below.
    View root = inflater.inflate(GoalsLayouts.achievement_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementNotificationBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it, so the constructor
    // runs only when every lookup succeeded.
    missingId: {
      id = GoalsIds.bottom_guideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = GoalsIds.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = GoalsIds.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = GoalsIds.end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = GoalsIds.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = GoalsIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = GoalsIds.icon_shimmer;
      BitmapShimmerFrame iconShimmer = (BitmapShimmerFrame) ViewBindings.findChildViewById(rootView, id);
      if (iconShimmer == null) {
        break missingId;
      }

      id = GoalsIds.level;
      AchievementLevel level = (AchievementLevel) ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = GoalsIds.start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root itself is the swipe panel; this cast throws ClassCastException if rootView is
      // another view type, before the title and top guideline lookups run.
      SwipePanel swipePanel = (SwipePanel) rootView;

      id = GoalsIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = GoalsIds.top_guideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      return new AchievementNotificationBinding((SwipePanel) rootView, bottomGuideline, content,
          description, endGuideline, header, icon, iconShimmer, level, startGuideline, swipePanel,
          title, topGuideline);
    }
    // Turns the failing numeric ID into its resource name so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
