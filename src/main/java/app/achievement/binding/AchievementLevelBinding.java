/*
 * Holds the single TextView of the achievement_level layout together with its FrameLayout root.
 * inflate inflates the layout detached, optionally adds it to the parent and hands it to bind.
 * bind succeeds only when a child with Id.level_text exists and the root is a FrameLayout;
 * otherwise it throws.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.goals.res.Id;
import app.goals.res.Layout2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AchievementLevelBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final TextView levelText;

   private AchievementLevelBinding(@NonNull FrameLayout rootView, @NonNull TextView levelText) {
      this.rootView = rootView;
      this.levelText = levelText;
   }

   @NonNull
   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AchievementLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // A non-null parent gives the root its layout parameters even though it is not attached
      // here. attachToParent true with a null parent fails at addView.
      View root = inflater.inflate(Layout2.achievement_level, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static AchievementLevelBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AchievementLevelBinding bind(@NonNull View rootView) {
      // The search covers only views below rootView, so the root itself is never taken as the
      // level text.
      int id = Id.level_text;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText != null) {
         return new AchievementLevelBinding((FrameLayout) rootView, levelText);
      } else {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }
}
