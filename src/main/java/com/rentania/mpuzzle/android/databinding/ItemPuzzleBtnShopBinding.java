/*
 * Binds the item_puzzle_btn_shop layout, a ConstraintLayout root with one required background
 * view. inflate builds the tree and hands the root to bind, which looks up the background and
 * throws, naming its id, if it is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class ItemPuzzleBtnShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  private ItemPuzzleBtnShopBinding(@NonNull ConstraintLayout rootView, @NonNull View background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleBtnShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleBtnShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_puzzle_btn_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleBtnShopBinding bind(@NonNull View rootView) {
    // With a single required view, bind checks it inline rather than using a labeled block and a
    // saved id.
    View background = rootView.findViewById(R.id.background);
    if (background == null) {
      // R.id.background is passed directly since it is the only id that can be missing, and the
      // message carries its full resource name.
      String missingId = rootView.getResources().getResourceName(R.id.background);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The background is non-null here, and a root that is not a ConstraintLayout throws
    // ClassCastException at this cast.
    return new ItemPuzzleBtnShopBinding((ConstraintLayout) rootView, background);
  }
}
