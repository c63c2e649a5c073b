/*
 * Binds the package_selector_item_closed_levelup layout, whose root is a ConstraintLayout, to four
 * typed child views: three ClickableImageView fields and the name TextView. inflate creates the
 * layout and passes its root to bind, which finds each child by id in turn. The first view that is
 * absent ends the search and is named in a NullPointerException, so every field of a returned
 * binding is non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorItemClosedLevelupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ClickableImageView ribbon;

  private PackageSelectorItemClosedLevelupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg,
      @NonNull TextView name, @NonNull ClickableImageView ribbon) {
    this.rootView = rootView;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemClosedLevelupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemClosedLevelupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params here. Attaching happens
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.package_selector_item_closed_levelup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemClosedLevelupBinding bind(@NonNull View rootView) {
    // Because id is overwritten just before each lookup, the value left at a break is exactly the
    // id whose view was missing. For example, with ribbon absent, the message ends in id/ribbon.
    int id;
    missingId: {
      id = com.appsflyer.R.id.image;
      ClickableImageView image = rootView.findViewById(id);
      if (image == null) {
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

      id = R.id.ribbon;
      ClickableImageView ribbon = rootView.findViewById(id);
      if (ribbon == null) {
        break missingId;
      }

      // Reached only after all four checks pass. The cast fails with a ClassCastException if the
      // root is not a ConstraintLayout.
      return new PackageSelectorItemClosedLevelupBinding((ConstraintLayout) rootView, image, itemBg,
          name, ribbon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
