/*
 * Binds the item_collect_event_boost_back layout, exposing a description text view and a locked
 * icon. inflate loads the layout and passes its root to bind. bind requires both views, throws a
 * NullPointerException naming the first missing one, and casts the root to ConstraintLayout.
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

import com.rentania.mpuzzle.gp.R;

public final class ItemCollectEventBoostBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockDescription;

  @NonNull
  public final ImageView lockedIcon;

  private ItemCollectEventBoostBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockDescription, @NonNull ImageView lockedIcon) {
    this.rootView = rootView;
    this.blockDescription = blockDescription;
    this.lockedIcon = lockedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectEventBoostBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater sets no layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectEventBoostBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collect_event_boost_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectEventBoostBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The description is checked first, so when both views are missing the error names
      // block_description.
      id = R.id.block_description;
      TextView blockDescription = rootView.findViewById(id);
      if (blockDescription == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      ImageView lockedIcon = rootView.findViewById(id);
      if (lockedIcon == null) {
        break missingId;
      }

      return new ItemCollectEventBoostBackBinding((ConstraintLayout) rootView, blockDescription,
          lockedIcon);
    }
    // Only reachable by a break, which leaves id at the failed lookup. For example, id is
    // locked_icon when the description was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
