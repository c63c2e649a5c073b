/*
 * Holds the background image, clock widget and timer text of the achievement_timer layout under a
 * ConstraintLayout root. It is used on its own through inflate, and also as the nested timer
 * holder of AchievementItemBinding, which calls bind on the included view. bind resolves bg, clock
 * and text in that order and throws naming the first one that is absent.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.goals.res.Id;
import app.goals.res.Layout2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.TimerTextView;

public final class AchievementTimerBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView background;
   @NonNull
   public final ClockView clock;
   @NonNull
   public final TimerTextView text;

   private AchievementTimerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background, @NonNull ClockView clock, @NonNull TimerTextView text) {
      this.rootView = rootView;
      this.background = background;
      this.clock = clock;
      this.text = text;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AchievementTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // A non-null parent supplies layout parameters while the view stays detached; attachToParent
      // true then requires that parent to be non-null for addView.
      View root = inflater.inflate(Layout2.achievement_timer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static AchievementTimerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AchievementTimerBinding bind(@NonNull View rootView) {
      // When called for an included layout, ids are resolved only inside the view passed in, so
      // views with the same ids elsewhere in the enclosing item are not picked up.
      int id = Id.bg;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background != null) {
         id = Id.clock;
         ClockView clock = (ClockView) ViewBindings.findChildViewById(rootView, id);
         if (clock != null) {
            id = Id.text;
            TimerTextView text = (TimerTextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
               return new AchievementTimerBinding((ConstraintLayout) rootView, background, clock, text);
            }
         }
      }

      // Names the first of bg, clock and text that was not found; for example, a missing clock
      // leaves id at Id.clock.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
