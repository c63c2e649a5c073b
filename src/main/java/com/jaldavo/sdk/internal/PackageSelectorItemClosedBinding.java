/*
 * View binding for the closed package-selector item layout, holding typed references to its
 * ConstraintLayout root and seven child views. inflate() builds the layout and hands the root to
 * bind(). bind() looks up each child by id and either returns a fully populated binding or throws,
 * naming the first missing view. Because the constructor is private and bind() checks every
 * lookup, each public field of a returned binding is non-null.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageSelectorItemClosedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView badgeDescription;

  @NonNull
  public final ClickableImageView badgeShop;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final ClickableTextView name;

  @NonNull
  public final ImageView nameSubstrate;

  @NonNull
  public final ClickableImageView ribbon;

  private PackageSelectorItemClosedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView badgeDescription, @NonNull ClickableImageView badgeShop,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg,
      @NonNull ClickableTextView name, @NonNull ImageView nameSubstrate,
      @NonNull ClickableImageView ribbon) {
    this.rootView = rootView;
    this.badgeDescription = badgeDescription;
    this.badgeShop = badgeShop;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root rather than the
    // parent. It is then added by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(ViewResourceIds.package_selector_item_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemClosedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, so the code after the block reports exactly that view. Lookups run in field order
    // and stop at the first miss.
    missingId: {
      id = CardIds.badge_description;
      ClickableImageView badgeDescription = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = CardIds.badge_shop;
      ClickableImageView badgeShop = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeShop == null) {
        break missingId;
      }

      id = CardIds.image;
      ClickableImageView image = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = CardIds.item_bg;
      ClickableImageView itemBg = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = CardIds.name;
      ClickableTextView name = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = CardIds.name_substrate;
      ImageView nameSubstrate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      id = CardIds.ribbon;
      ClickableImageView ribbon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new PackageSelectorItemClosedBinding((ConstraintLayout) rootView, badgeDescription,
          badgeShop, image, itemBg, name, nameSubstrate, ribbon);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
