/*
 * View binding for the item selector layout: inflate() builds the layout, and bind() looks up its
 * two ClickableImageView children and wraps them together with the FrameLayout root. Any failed
 * lookup stops binding with an exception that names the missing id.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class ItemSelectorBinding implements RootViewHolder {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ClickableImageView background;

  @NonNull
  public final ClickableImageView icon;

  private ItemSelectorBinding(@NonNull FrameLayout root,
      @NonNull ClickableImageView background, @NonNull ClickableImageView icon) {
    this.root = root;
    this.background = background;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root itself, which bind()
    // needs; attaching is then done by hand.
    View root = inflater.inflate(LayoutIds3.decor_event_room_item_selector_item, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it could not
    // find, which leads to the throw below.
    missingId: {
      id = ViewIds14.bg;
      ClickableImageView background = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds14.icon;
      ClickableImageView icon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails with a
      // ClassCastException.
      return new ItemSelectorBinding((FrameLayout) rootView, background, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
