/*
 * Holds the TabLayout and the FrameLayout tab holder of the goals_content layout under a
 * ConstraintLayout root. inflate inflates the layout detached, attaches it to the parent only on
 * request and passes it to bind. bind looks up tab_layout, then tabs_holder, and throws with the
 * resource name of the first one not found.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import app.goals.res.Id;
import app.goals.res.Layout2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalsContentBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final FrameLayout tabsHolder;

   private GoalsContentBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull FrameLayout tabsHolder) {
      this.rootView = rootView;
      this.tabLayout = tabLayout;
      this.tabsHolder = tabsHolder;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static GoalsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // A non-null parent supplies layout parameters even without attaching. With attachToParent
      // true the parent must be non-null, since addView is called on it.
      View root = inflater.inflate(Layout2.goals_content, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static GoalsContentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static GoalsContentBinding bind(@NonNull View rootView) {
      // id keeps the lookup in progress; if tab_layout exists but tabs_holder does not, id is
      // Id.tabs_holder when the message is built.
      int id = Id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout != null) {
         id = Id.tabs_holder;
         FrameLayout tabsHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if (tabsHolder != null) {
            return new GoalsContentBinding((ConstraintLayout) rootView, tabLayout, tabsHolder);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
