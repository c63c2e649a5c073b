/*
 * Binds the views of the package_selector_item_ad_category layout to typed public fields, so
 * callers reach them without repeated lookups. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up five child views by id in a fixed order and builds the
 * instance through the private constructor. The first id that finds no view stops the lookups and
 * is reported by resource name in a NullPointerException, so a returned binding never holds a null
 * field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorItemAdCategoryBinding implements ViewBinding {
  /**
   * This is the layout's own root. bind casts the passed view to ConstraintLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adsCategoryImage;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView topLeftIcon;

  @NonNull
  public final ImageView topLeftIconShadow;

  private PackageSelectorItemAdCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adsCategoryImage, @NonNull ClickableImageView itemBg,
      @NonNull TextView name, @NonNull ImageView topLeftIcon, @NonNull ImageView topLeftIconShadow) {
    this.rootView = rootView;
    this.adsCategoryImage = adsCategoryImage;
    this.itemBg = itemBg;
    this.name = name;
    this.topLeftIcon = topLeftIcon;
    this.topLeftIconShadow = topLeftIconShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemAdCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemAdCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still build layout params
    // from it while attaching is left to the explicit addView below. The call therefore returns
    // the inflated root, not the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.package_selector_item_ad_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemAdCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw. id keeps the last id
    // tried, so the message names the first missing view. For example, if item_bg is absent, id
    // still equals R.id.item_bg at the break and the message ends in id/item_bg.
    missingId: {
      id = R.id.ads_category_image;
      ImageView adsCategoryImage = rootView.findViewById(id);
      if (adsCategoryImage == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ClickableImageView itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.top_left_icon;
      ImageView topLeftIcon = rootView.findViewById(id);
      if (topLeftIcon == null) {
        break missingId;
      }

      id = R.id.top_left_icon_shadow;
      ImageView topLeftIconShadow = rootView.findViewById(id);
      if (topLeftIconShadow == null) {
        break missingId;
      }

      return new PackageSelectorItemAdCategoryBinding((ConstraintLayout) rootView, adsCategoryImage,
          itemBg, name, topLeftIcon, topLeftIconShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
