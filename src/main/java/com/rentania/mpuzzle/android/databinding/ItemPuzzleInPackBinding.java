/*
 * Wraps the item_puzzle_in_pack layout, whose FrameLayout root holds one RoundedImageView. inflate
 * builds the tree, and bind checks for that view before returning the binding, throwing with the
 * id's resource name if the view is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPuzzleInPackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView puzzleIcon;

  private ItemPuzzleInPackBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView puzzleIcon) {
    this.rootView = rootView;
    this.puzzleIcon = puzzleIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleInPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleInPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, if given, only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_puzzle_in_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleInPackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.puzzle_icon;
      RoundedImageView puzzleIcon = rootView.findViewById(id);
      if (puzzleIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemPuzzleInPackBinding((FrameLayout) rootView, puzzleIcon);
    }
    // Only one lookup can break out, so id here is always R.id.puzzle_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
