/*
 * Gives typed access to the views of a mission reward card layout: five guidelines, a front
 * background, an icon and a value text. The inflate overloads create the layout and pass its root
 * to bind. Bind checks all eight children in order and throws for the first absent one, so a
 * returned binding has no null fields. Each guideline id ending in _gl is exposed as a field
 * ending in Guideline, for example divider_gl as dividerGuideline.
 */
package app.achievement.binding;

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

import app.goals.res.Id;
import app.goals.res.Layout2;

public final class GoalsMissionRewardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five guidelines are typed as Guideline, so their ConstraintLayout guideline methods are
   * available without a cast.
   */
  @NonNull
  public final Guideline contentBottomGuideline;

  @NonNull
  public final Guideline contentLeftGuideline;

  @NonNull
  public final Guideline contentRightGuideline;

  @NonNull
  public final Guideline contentTopGuideline;

  @NonNull
  public final Guideline dividerGuideline;

  @NonNull
  public final ImageView frontBg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  /**
   * Called only from bind once all eight lookups have succeeded, so no argument here is null.
   */
  private GoalsMissionRewardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentBottomGuideline, @NonNull Guideline contentLeftGuideline,
      @NonNull Guideline contentRightGuideline, @NonNull Guideline contentTopGuideline,
      @NonNull Guideline dividerGuideline, @NonNull ImageView frontBg, @NonNull ImageView icon,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.contentBottomGuideline = contentBottomGuideline;
    this.contentLeftGuideline = contentLeftGuideline;
    this.contentRightGuideline = contentRightGuideline;
    this.contentTopGuideline = contentTopGuideline;
    this.dividerGuideline = dividerGuideline;
    this.frontBg = frontBg;
    this.icon = icon;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalsMissionRewardCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the card with no parent, leaving it detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalsMissionRewardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value as the card root rather than the parent;
    // the optional addView on the next lines does the attaching.
    View root = inflater.inflate(Layout2.goals_missions_mission_reward_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsMissionRewardCardBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it at the first absent child. With no
    // content_top_gl, id is Id.content_top_gl after the bottom, left and right guidelines were
    // found.
    missingId: {
      id = Id.content_bottom_gl;
      Guideline contentBottomGl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGl == null) {
        break missingId;
      }

      id = Id.content_left_gl;
      Guideline contentLeftGl = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGl == null) {
        break missingId;
      }

      id = Id.content_right_gl;
      Guideline contentRightGl = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGl == null) {
        break missingId;
      }

      id = Id.content_top_gl;
      Guideline contentTopGl = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGl == null) {
        break missingId;
      }

      id = Id.divider_gl;
      Guideline dividerGl = ViewBindings.findChildViewById(rootView, id);
      if (dividerGl == null) {
        break missingId;
      }

      id = Id.front_bg;
      ImageView frontBg = ViewBindings.findChildViewById(rootView, id);
      if (frontBg == null) {
        break missingId;
      }

      id = Id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new GoalsMissionRewardCardBinding((ConstraintLayout) rootView, contentBottomGl,
          contentLeftGl, contentRightGl, contentTopGl, dividerGl, frontBg, icon, value);
    }
    // Only reached after a break; the recorded id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
