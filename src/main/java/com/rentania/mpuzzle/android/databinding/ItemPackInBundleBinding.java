/*
 * Binds the item_pack_in_bundle layout: a RelativeLayout root holding a frame for the
 * already-purchased state, a box image, a pack icon and a pack name. inflate creates the tree and
 * passes its root to bind, which finds each child by id in order and throws on the first absent
 * one. The container field is the root itself, so it and getRoot refer to the same view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class ItemPackInBundleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout alreadyPurchased;

  @NonNull
  public final ImageView box;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView packIcon;

  @NonNull
  public final TextView packName;

  private ItemPackInBundleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alreadyPurchased, @NonNull ImageView box,
      @NonNull RelativeLayout container, @NonNull ImageView packIcon, @NonNull TextView packName) {
    this.rootView = rootView;
    this.alreadyPurchased = alreadyPurchased;
    this.box = box;
    this.container = container;
    this.packIcon = packIcon;
    this.packName = packName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackInBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackInBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pack_in_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackInBundleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The ids here use underscores, as in the layout, while the fields take camel-case names.
      id = R.id.already_purchased;
      FrameLayout alreadyPurchased = rootView.findViewById(id);
      if (alreadyPurchased == null) {
        break missingId;
      }

      id = R.id.box;
      ImageView box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged, so a later break still reports a child
      // id, never the root's. A root that is not a RelativeLayout throws ClassCastException at
      // this cast, after already_purchased and box have been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.pack_icon;
      ImageView packIcon = rootView.findViewById(id);
      if (packIcon == null) {
        break missingId;
      }

      id = R.id.pack_name;
      TextView packName = rootView.findViewById(id);
      if (packName == null) {
        break missingId;
      }

      // The root is cast a second time here, so the constructor receives the same view as both
      // rootView and container.
      return new ItemPackInBundleBinding((RelativeLayout) rootView, alreadyPurchased, box,
          container, packIcon, packName);
    }
    // id holds the last id assigned before the break, for example R.id.pack_icon if the icon was
    // absent, since the container step never touches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
