/*
 * View binding for a ConstraintLayout puzzle showcase item with four required children: a "new"
 * badge label, a border, a completed image and the puzzle image. bind resolves them in that order
 * and returns a binding only when all four exist. Otherwise it throws a NullPointerException
 * naming the first missing id. inflate creates the layout without attaching it, adds it to the
 * parent if asked, and then binds.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class ShowcasePuzzleSocialBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final RoundedBgColoredTextLabel badgeNewLabel;
   @NonNull
   public final ClickableImageView borderImage;
   @NonNull
   public final ClickableImageView completedImage;
   @NonNull
   public final ClickableImageView puzzleImage;

   private ShowcasePuzzleSocialBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundedBgColoredTextLabel badgeNewLabel, @NonNull ClickableImageView borderImage, @NonNull ClickableImageView completedImage, @NonNull ClickableImageView puzzleImage) {
      this.rootLayout = rootLayout;
      this.badgeNewLabel = badgeNewLabel;
      this.borderImage = borderImage;
      this.completedImage = completedImage;
      this.puzzleImage = puzzleImage;
   }

   @NonNull
   public static ShowcasePuzzleSocialBinding bind(@NonNull View view) {
      // Each assignment to id comes before its lookup, so if badge_new and border are found but
      // completed_img is not, the failure message uses completed_img's resource name.
      int id = ViewIds7.badge_new;
      RoundedBgColoredTextLabel badgeNewLabel = (RoundedBgColoredTextLabel)ViewBindings.findChildViewById(view, id);
      if(badgeNewLabel != null) {
         id = ViewIds7.border;
         // Lookups search the root's child views, not the root itself, and a found view of the
         // wrong class fails its cast with ClassCastException.
         ClickableImageView borderImage = (ClickableImageView)ViewBindings.findChildViewById(view, id);
         if(borderImage != null) {
            id = ViewIds7.completed_img;
            ClickableImageView completedImage = (ClickableImageView)ViewBindings.findChildViewById(view, id);
            if(completedImage != null) {
               id = ViewIds7.puzzle_image;
               ClickableImageView puzzleImage = (ClickableImageView)ViewBindings.findChildViewById(view, id);
               if(puzzleImage != null) {
                  // The root is cast to ConstraintLayout only after all four children have been
                  // found.
                  return new ShowcasePuzzleSocialBinding((ConstraintLayout)view, badgeNewLabel, borderImage, completedImage, puzzleImage);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ShowcasePuzzleSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing true for attachToParent needs a non-null parent, since addView is called on it.
      View view = inflater.inflate(ShowcaseLayoutIds.showcase_puzzle_social, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
