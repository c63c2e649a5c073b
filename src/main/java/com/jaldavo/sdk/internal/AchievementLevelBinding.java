/*
 * Binding that holds a FrameLayout root and its one required TextView child. inflate builds the
 * layout without attaching it, optionally adds it to the parent, then hands the root to bind. bind
 * finds the child by id and throws NullPointerException, naming the missing resource, when the
 * child is absent.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class AchievementLevelBinding implements RootViewHolder {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final TextView levelText;

   private AchievementLevelBinding(@NonNull FrameLayout rootView2, @NonNull TextView textView) {
      this.rootView = rootView2;
      this.levelText = textView;
   }

   @NonNull
   public static AchievementLevelBinding bind(@NonNull View rootView2) {
      int id = MissionCardIds.level_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, id);
      if (textView != null) {
         // The root is cast to FrameLayout, so binding any other kind of root view throws
         // ClassCastException.
         return new AchievementLevelBinding((FrameLayout) rootView2, textView);
      }
      // The message is built from getResourceName of the id, so it shows the resource name rather
      // than the raw number.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
   }

   @NonNull
   public static AchievementLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated with attach set to false and added by hand below. When
      // attachToParent is true, parent must be non-null or addView throws.
      View root = inflater.inflate(GoalsLayouts.achievement_level, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
