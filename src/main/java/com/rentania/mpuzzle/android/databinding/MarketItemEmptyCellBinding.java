/*
 * Wraps the market_item_empty_cell layout, which has no bound children, keeping only its root
 * View. inflate creates it unattached and adds it to parent on request. bind only checks for null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class MarketItemEmptyCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MarketItemEmptyCellBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemEmptyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemEmptyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the cell's own root, not parent.
    View root = inflater.inflate(R.layout.market_item_empty_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemEmptyCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is stored as a plain View, so any root type is accepted.
    return new MarketItemEmptyCellBinding(rootView);
  }
}
