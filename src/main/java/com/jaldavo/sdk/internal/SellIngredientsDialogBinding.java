/*
 * Binds a dialog layout to its icon, a nested loading layout, a message text and a sell button.
 * bind checks the children in that order. The loading section is found as a plain view and then
 * bound through LoadingLayoutBinding. inflate creates the layout unattached, adds it to the parent
 * if asked, and binds the root.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;

public final class SellIngredientsDialogBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final LoadingLayoutBinding loadingLayout;
   @NonNull
   public final TextView message;
   @NonNull
   public final Button sellButton;

   private SellIngredientsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull LoadingLayoutBinding loadingLayout, @NonNull TextView message, @NonNull Button sellButton) {
      this.rootView = rootView;
      this.icon = icon;
      this.loadingLayout = loadingLayout;
      this.message = message;
      this.sellButton = sellButton;
   }

   @NonNull
   public static SellIngredientsDialogBinding bind(@NonNull View view) {
      // id follows each lookup, so the thrown message names the first child not found. For
      // example, it names sell_btn when the other three exist.
      int id = ViewIdRes.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon != null) {
         id = ViewIdRes.loading_layout;
         View loadingView = ViewBindings.findChildViewById(view, id);
         if (loadingView != null) {
            // The nested binding is created before the remaining lookups, so it is built even if
            // the message or the button turns out to be missing.
            LoadingLayoutBinding loadingLayout = LoadingLayoutBinding.bind(loadingView);
            id = ViewIdRes.message;
            TextView message = (TextView) ViewBindings.findChildViewById(view, id);
            if (message != null) {
               id = ViewIdRes.sell_btn;
               Button sellButton = (Button) ViewBindings.findChildViewById(view, id);
               if (sellButton != null) {
                  return new SellIngredientsDialogBinding((ConstraintLayout) view, icon, loadingLayout, message, sellButton);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static SellIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true requires a non-null parent. bind later casts the root to
      // ConstraintLayout.
      View root = inflater.inflate(RecipeEventDialogIds.recipe_event_sell_all_ingredients_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
