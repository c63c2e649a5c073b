/*
 * Holds typed references to the twelve children of the achievement_item layout under a
 * ConstraintLayout root, among them custom difficulty, level, progress-bar and shimmer widgets.
 * The timer entry is not a view but a nested AchievementTimerBinding, built from the child with
 * Id.timer, so this holder owns a second holder. inflate always ends in bind. bind resolves the
 * children in a fixed order, stops at the first one it cannot find and throws with that view's
 * resource name. All fields are final and are set once by the private constructor.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.goals.res.Id;
import app.goals.res.Layout2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.goals.achievements.view.AchievementDifficulty;
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.view.AchievementLevel;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.utils.BitmapShimmerFrame;

public final class AchievementItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final Button claimButton;
   @NonNull
   public final BitmapShimmerFrame claimButtonShimmer;
   @NonNull
   public final TextView completeText;
   @NonNull
   public final TextView description;
   @NonNull
   public final AchievementDifficulty difficulty;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final BitmapShimmerFrame iconShimmer;
   @NonNull
   public final AchievementLevel level;
   @NonNull
   public final FloatProgressBar progress;
   @NonNull
   public final TextView progressText;
   /**
    * Nested holder for the included timer layout; its background, clock and text are found inside
    * the view with Id.timer, not across this whole root.
    */
   @NonNull
   public final AchievementTimerBinding timer;
   @NonNull
   public final TextView title;

   /**
    * The parameter named levels is stored in the level field; every other argument goes to the
    * field of the same name.
    */
   private AchievementItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button claimButton, @NonNull BitmapShimmerFrame claimButtonShimmer, @NonNull TextView completeText, @NonNull TextView description, @NonNull AchievementDifficulty difficulty, @NonNull ImageView icon, @NonNull BitmapShimmerFrame iconShimmer, @NonNull AchievementLevel levels, @NonNull FloatProgressBar progress, @NonNull TextView progressText, @NonNull AchievementTimerBinding timer, @NonNull TextView title) {
      this.rootView = rootView;
      this.claimButton = claimButton;
      this.claimButtonShimmer = claimButtonShimmer;
      this.completeText = completeText;
      this.description = description;
      this.difficulty = difficulty;
      this.icon = icon;
      this.iconShimmer = iconShimmer;
      this.level = levels;
      this.progress = progress;
      this.progressText = progressText;
      this.timer = timer;
      this.title = title;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AchievementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // A non-null parent is passed with attach set to false so the root still gets the parent's
      // layout parameters; it is then added only on request. attachToParent true with a null
      // parent fails at addView.
      View root = inflater.inflate(Layout2.achievement_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static AchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AchievementItemBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress, so when any step finds nothing the message below names
      // exactly that view. For example, a missing progress_text leaves id at Id.progress_text, and
      // timer and title are never checked.
      int id = Id.claim_btn;
      Button claimButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (claimButton != null) {
         id = Id.claim_btn_shimmer;
         BitmapShimmerFrame claimButtonShimmer = (BitmapShimmerFrame) ViewBindings.findChildViewById(rootView, id);
         if (claimButtonShimmer != null) {
            id = Id.complete_text;
            TextView completeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (completeText != null) {
               id = Id.description;
               TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (description != null) {
                  id = Id.difficulty;
                  // Each cast assumes the layout declares that widget type at this id; a view of
                  // another type throws ClassCastException instead of the missing-view error.
                  AchievementDifficulty difficulty = (AchievementDifficulty) ViewBindings.findChildViewById(rootView, id);
                  if (difficulty != null) {
                     id = Id.icon;
                     ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                     if (icon != null) {
                        id = Id.icon_shimmer;
                        BitmapShimmerFrame iconShimmer = (BitmapShimmerFrame) ViewBindings.findChildViewById(rootView, id);
                        if (iconShimmer != null) {
                           id = Id.level;
                           AchievementLevel levels = (AchievementLevel) ViewBindings.findChildViewById(rootView, id);
                           if (levels != null) {
                              id = Id.progress;
                              FloatProgressBar progress = (FloatProgressBar) ViewBindings.findChildViewById(rootView, id);
                              if (progress != null) {
                                 id = Id.progress_text;
                                 TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                 if (progressText != null) {
                                    id = Id.timer;
                                    View view = ViewBindings.findChildViewById(rootView, id);
                                    if (view != null) {
                                       // The nested bind runs its own lookups inside the timer
                                       // view. If bg, clock or text is absent there, it throws its
                                       // own missing-view error before title is checked, and the
                                       // timer view must be a ConstraintLayout for its cast.
                                       AchievementTimerBinding timer = AchievementTimerBinding.bind(view);
                                       id = Id.title;
                                       TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                       if (title != null) {
                                          // rootView is cast to ConstraintLayout only after every
                                          // child has been found, so a wrong root type surfaces
                                          // here last.
                                          return new AchievementItemBinding((ConstraintLayout) rootView, claimButton, claimButtonShimmer, completeText, description, difficulty, icon, iconShimmer, levels, progress, progressText, timer, title);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its package:type/name form, so the message shows
      // a readable name rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
