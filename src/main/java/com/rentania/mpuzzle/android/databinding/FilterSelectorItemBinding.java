/*
 * Binds the filter selector item layout: a RelativeLayout root, an image and a selector cover
 * found by id, and a root field that is the root view itself. inflate builds the tree and calls
 * bind, which throws naming the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;

public final class FilterSelectorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView selectorCover;

  private FilterSelectorItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout root, @NonNull ImageView selectorCover) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.selectorCover = selectorCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.filter_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectorItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // image is taken from the imported class, while selector_cover and the layout use the fully
      // qualified one. Each lookup succeeds only if its constant matches the id the inflated
      // layout assigned.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after image has
      // already been found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = com.rentania.mpuzzle.gp.R.id.selector_cover;
      ImageView selectorCover = rootView.findViewById(id);
      if (selectorCover == null) {
        break missingId;
      }

      return new FilterSelectorItemBinding((RelativeLayout) rootView, image, root, selectorCover);
    }
    // id holds whichever constant was tried last, so a missing selector_cover is named even though
    // image was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
