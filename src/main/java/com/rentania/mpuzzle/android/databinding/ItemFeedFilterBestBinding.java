/*
 * Wraps the item_feed_filter_best layout, whose ConstraintLayout root is the only view this holder
 * exposes. inflate builds the tree, and bind wraps it after checking that the root is not null.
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

public final class ItemFeedFilterBestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFeedFilterBestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFilterBestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFilterBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_filter_best, parent, false);
    // Callers passing attachToParent true must also pass a parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFilterBestBinding bind(@NonNull View rootView) {
    // A null root is rejected by name, since the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a ConstraintLayout throws ClassCastException.
    return new ItemFeedFilterBestBinding((ConstraintLayout) rootView);
  }
}
