/*
 * Holds the RecyclerView list and the loading overlay of the goals_achievements_tab_fragment
 * layout under a ConstraintLayout root. The loading entry is a nested LoadingDialogLayoutBinding,
 * built from the child view with Id.loading. inflate always ends in bind, which checks list before
 * loading and throws naming whichever one is missing first.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.goals.res.Id;
import app.goals.res.Layout2;
import app.ui.binding3.LoadingDialogLayoutBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalsAchievementsTabBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final LoadingDialogLayoutBinding loading;

   private GoalsAchievementsTabBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull LoadingDialogLayoutBinding loading) {
      this.rootView = rootView;
      this.list = list;
      this.loading = loading;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static GoalsAchievementsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attach set to false keeps its layout parameters for the root;
      // attachToParent true needs a non-null parent because addView is called on it.
      View root = inflater.inflate(Layout2.goals_achievements_tab_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static GoalsAchievementsTabBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static GoalsAchievementsTabBinding bind(@NonNull View rootView) {
      int id = Id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
         id = Id.loading;
         View view = ViewBindings.findChildViewById(rootView, id);
         if (view != null) {
            // Whatever the nested bind requires of the loading view is checked inside that call;
            // the message below covers only the list and loading lookups made here.
            LoadingDialogLayoutBinding loading = LoadingDialogLayoutBinding.bind(view);
            return new GoalsAchievementsTabBinding((ConstraintLayout) rootView, list, loading);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
