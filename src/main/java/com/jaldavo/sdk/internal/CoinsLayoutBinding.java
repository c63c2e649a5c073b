/*
 * View binding for a ConstraintLayout root that must contain a child with id coins_layout; that
 * child is bound in turn as a CoinsPanelBinding.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/** @noinspection ALL */
public final class CoinsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinsPanelBinding coinsLayout;

  private CoinsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinsPanelBinding coinsLayout) {
    this.rootView = rootView;
    this.coinsLayout = coinsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsLayoutBinding bind(@NonNull View rootView) {
    int id = CardIds.coins_layout;
    // If the child is absent, bind throws NullPointerException naming the missing resource instead
    // of returning a partial binding.
    View coinsLayout = ViewBindings.findChildViewById(rootView, id);
    if (coinsLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    CoinsPanelBinding coinsLayoutBinding = CoinsPanelBinding.bind(coinsLayout);

    // The cast assumes the root is a ConstraintLayout; any other view type throws
    // ClassCastException.
    return new CoinsLayoutBinding((ConstraintLayout) rootView, coinsLayoutBinding);
  }
}
