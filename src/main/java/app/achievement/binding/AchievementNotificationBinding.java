/*
 * Holds typed references to the achievement_notification layout. Its root is a SwipePanel holding
 * a ConstraintLayout content area, header, title and description text, an icon with shimmer, a
 * level widget and four Guideline views. bind looks up eleven children in a fixed order and throws
 * with the name of the first one it cannot find. The root appears twice: as the private root
 * returned by getRoot and as the public panel field, which is the same object. inflate creates the
 * layout detached and always hands it to bind.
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

import app.goals.res.Id;
import app.goals.res.Layout2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.goals.achievements.view.AchievementLevel;
import com.rentania.mpuzzle.android.widget.SwipePanel;
import com.rentania.utils.BitmapShimmerFrame;

public final class AchievementNotificationBinding implements ViewBinding {
   @NonNull
   private final SwipePanel root;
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
    * Same object as the root: it comes from casting rootView, not from a child lookup.
    */
   @NonNull
   public final SwipePanel panel;
   @NonNull
   public final TextView title;
   @NonNull
   public final Guideline topGuideline;

   /**
    * levels is stored in level, and the root and panel parameters both receive the same SwipePanel
    * instance.
    */
   private AchievementNotificationBinding(@NonNull SwipePanel root, @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout content, @NonNull TextView description, @NonNull Guideline endGuideline, @NonNull TextView header, @NonNull ImageView icon, @NonNull BitmapShimmerFrame iconShimmer, @NonNull AchievementLevel levels, @NonNull Guideline startGuideline, @NonNull SwipePanel panel, @NonNull TextView title, @NonNull Guideline topGuideline) {
      this.root = root;
      this.bottomGuideline = bottomGuideline;
      this.content = content;
      this.description = description;
      this.endGuideline = endGuideline;
      this.header = header;
      this.icon = icon;
      this.iconShimmer = iconShimmer;
      this.level = levels;
      this.startGuideline = startGuideline;
      this.panel = panel;
      this.title = title;
      this.topGuideline = topGuideline;
   }

   @NonNull
   @Override
   public SwipePanel getRoot() {
      return this.root;
   }

   @NonNull
   public static AchievementNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attach set to false lets it supply layout parameters for the
      // SwipePanel root. With attachToParent true the parent must be non-null, since addView is
      // called on it.
      View root = inflater.inflate(Layout2.achievement_notification, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static AchievementNotificationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AchievementNotificationBinding bind(@NonNull View rootView) {
      // findChildViewById searches only the children of rootView and their descendants, so every
      // id here must sit below the SwipePanel. id holds the lookup in progress; for example, a
      // missing header leaves id at Id.header for the message.
      int id = Id.bottom_guideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline != null) {
         id = Id.content;
         ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (content != null) {
            id = Id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
               id = Id.end_guideline;
               Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
               if (endGuideline != null) {
                  id = Id.header;
                  TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (header != null) {
                     id = Id.icon;
                     ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                     if (icon != null) {
                        id = Id.icon_shimmer;
                        BitmapShimmerFrame iconShimmer = (BitmapShimmerFrame) ViewBindings.findChildViewById(rootView, id);
                        if (iconShimmer != null) {
                           id = Id.level;
                           AchievementLevel levels = (AchievementLevel) ViewBindings.findChildViewById(rootView, id);
                           if (levels != null) {
                              id = Id.start_guideline;
                              Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                              if (startGuideline != null) {
                                 // The root is cast here, between the start_guideline and title
                                 // lookups. A root that is not a SwipePanel therefore throws
                                 // ClassCastException before title and top_guideline are checked.
                                 SwipePanel swipePanel = (SwipePanel) rootView;
                                 id = Id.title;
                                 TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                 if (title != null) {
                                    id = Id.top_guideline;
                                    Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (topGuideline != null) {
                                       return new AchievementNotificationBinding((SwipePanel) rootView, bottomGuideline, content, description, endGuideline, header, icon, iconShimmer, levels, startGuideline, swipePanel, title, topGuideline);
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

      // Reached whenever any lookup above returns null; the resource name of the last id tried
      // becomes part of the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
