/*
 * Holds typed references to the views of the achievement_difficulty layout: one TextView and four
 * plain views under a ConstraintLayout root. Callers either inflate the layout through inflate,
 * which always ends in bind, or pass an already inflated root to bind directly. bind looks up each
 * child in a fixed order and builds the holder only when all five are found. Otherwise it throws,
 * naming the first missing id.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.goals.res.Id;
import app.goals.res.Layout2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AchievementDifficultyBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TextView difficultyText;
   @NonNull
   public final View ruby1;
   @NonNull
   public final View ruby2;
   @NonNull
   public final View ruby3;
   @NonNull
   public final View ruby4;

   private AchievementDifficultyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView difficultyText, @NonNull View ruby1, @NonNull View ruby2, @NonNull View ruby3, @NonNull View ruby4) {
      this.rootView = rootView;
      this.difficultyText = difficultyText;
      this.ruby1 = ruby1;
      this.ruby2 = ruby2;
      this.ruby3 = ruby3;
      this.ruby4 = ruby4;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AchievementDifficultyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached so that a non-null parent can still supply layout
      // parameters for the root, and it is added by hand afterwards. With attachToParent true the
      // parent must be non-null, because addView is called on it.
      View root = inflater.inflate(Layout2.achievement_difficulty, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static AchievementDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AchievementDifficultyBinding bind(@NonNull View rootView) {
      // id always holds the last id tried, so a failed lookup leaves the loop with that view's id
      // for the message below. For example, if ruby_2 is absent the chain stops with id set to
      // Id.ruby_2.
      int id = Id.difficulty_text;
      TextView difficultyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (difficultyText != null) {
         id = Id.ruby_1;
         View ruby1 = ViewBindings.findChildViewById(rootView, id);
         if (ruby1 != null) {
            id = Id.ruby_2;
            View ruby2 = ViewBindings.findChildViewById(rootView, id);
            if (ruby2 != null) {
               id = Id.ruby_3;
               View ruby3 = ViewBindings.findChildViewById(rootView, id);
               if (ruby3 != null) {
                  id = Id.ruby_4;
                  View ruby4 = ViewBindings.findChildViewById(rootView, id);
                  if (ruby4 != null) {
                     return new AchievementDifficultyBinding((ConstraintLayout) rootView, difficultyText, ruby1, ruby2, ruby3, ruby4);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
