/*
 * View binding for a ConstraintLayout showcase item with six required children: a badge, a
 * clickable area, a cover, a background, a name label and a name substrate image. bind looks each
 * one up in a fixed order and builds the binding only when all six are present. inflate creates
 * the layout and then calls bind.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class ShowcaseAdsProductBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final ClickableImageView badgeShop;
   @NonNull
   public final View clickableArea;
   @NonNull
   public final ClickableImageView coverImage;
   @NonNull
   public final ClickableImageView itemBg;
   @NonNull
   public final ClickableTextView nameLabel;
   @NonNull
   public final ImageView nameSubstrate;

   private ShowcaseAdsProductBinding(@NonNull ConstraintLayout rootLayout, @NonNull ClickableImageView badgeShop, @NonNull View clickableArea, @NonNull ClickableImageView coverImage, @NonNull ClickableImageView itemBg, @NonNull ClickableTextView nameLabel, @NonNull ImageView nameSubstrate) {
      this.rootLayout = rootLayout;
      this.badgeShop = badgeShop;
      this.clickableArea = clickableArea;
      this.coverImage = coverImage;
      this.itemBg = itemBg;
      this.nameLabel = nameLabel;
      this.nameSubstrate = nameSubstrate;
   }

   @NonNull
   public static ShowcaseAdsProductBinding bind(@NonNull View view) {
      // id is reassigned before each lookup, so on failure it still holds the id of the first
      // missing view. For example, if badge_shop is found but clickableArea is not, the message
      // names clickableArea's resource.
      int id = ViewIds7.badge_shop;
      ClickableImageView badgeShop = (ClickableImageView)ViewBindings.findChildViewById(view, id);
      if(badgeShop != null) {
         id = ViewIds7.clickableArea;
         // clickableArea is kept as a plain View, so any view type is accepted for it. The other
         // children are cast, and a type mismatch throws ClassCastException.
         View clickableArea = ViewBindings.findChildViewById(view, id);
         if(clickableArea != null) {
            id = ViewIds7.cover_image;
            ClickableImageView coverImage = (ClickableImageView)ViewBindings.findChildViewById(view, id);
            if(coverImage != null) {
               id = ViewIds7.item_bg;
               ClickableImageView itemBg = (ClickableImageView)ViewBindings.findChildViewById(view, id);
               if(itemBg != null) {
                  id = ViewIds7.name;
                  ClickableTextView nameLabel = (ClickableTextView)ViewBindings.findChildViewById(view, id);
                  if(nameLabel != null) {
                     id = ViewIds7.name_substrate;
                     ImageView nameSubstrate = (ImageView)ViewBindings.findChildViewById(view, id);
                     if(nameSubstrate != null) {
                        // The root itself must be a ConstraintLayout, and it is cast only after
                        // every child has been found.
                        return new ShowcaseAdsProductBinding((ConstraintLayout)view, badgeShop, clickableArea, coverImage, itemBg, nameLabel, nameSubstrate);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns the id into its resource
      // name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ShowcaseAdsProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so bind receives the inflated view, and passing true for
      // attachToParent needs a non-null parent.
      View view = inflater.inflate(ShowcaseLayoutIds.showcase_ads_product, parent, false);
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
