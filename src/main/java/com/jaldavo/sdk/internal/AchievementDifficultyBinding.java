/*
 * Binds the achievement difficulty layout to typed fields. inflate creates the layout and hands
 * its root to bind. bind looks up one text view and four ruby views by ID under that root. It
 * either returns a binding that holds all five views or throws, naming the first ID it could not
 * find.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class AchievementDifficultyBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView difficultyText;

  @NonNull
  public final View ruby1View;

  @NonNull
  public final View ruby2View;

  @NonNull
  public final View ruby3View;

  @NonNull
  public final View ruby4View;

  private AchievementDifficultyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView difficultyText, @NonNull View ruby1View, @NonNull View ruby2View,
      @NonNull View ruby3View, @NonNull View ruby4View) {
    this.rootView = rootView;
    this.difficultyText = difficultyText;
    this.ruby1View = ruby1View;
    this.ruby2View = ruby2View;
    this.ruby3View = ruby3View;
    this.ruby4View = ruby4View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout params come from parent while the addView below
    // decides attachment. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(GoalsLayouts.achievement_difficulty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementDifficultyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after any break it names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // exception below. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = MissionCardIds.difficulty_text;
      TextView difficultyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (difficultyText == null) {
        break missingId;
      }

      id = MissionCardIds.ruby_1;
      View ruby1View = ViewBindings.findChildViewById(rootView, id);
      if (ruby1View == null) {
        break missingId;
      }

      id = MissionCardIds.ruby_2;
      View ruby2View = ViewBindings.findChildViewById(rootView, id);
      if (ruby2View == null) {
        break missingId;
      }

      id = MissionCardIds.ruby_3;
      View ruby3View = ViewBindings.findChildViewById(rootView, id);
      if (ruby3View == null) {
        break missingId;
      }

      id = MissionCardIds.ruby_4;
      View ruby4View = ViewBindings.findChildViewById(rootView, id);
      if (ruby4View == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new AchievementDifficultyBinding((ConstraintLayout) rootView, difficultyText, ruby1View, ruby2View, ruby3View, ruby4View);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
