/*
 * Binds an inflated view to two required children, a divider view and a button, found by ids in
 * BuyIds, and exposes them with the root. bind looks for the divider first and then the button.
 * The first lookup that finds nothing stops the search and throws NullPointerException with that
 * view's resource name, so a partial binding is never returned.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanviTecViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Button actionButton;

  private LanviTecViewBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanviTecViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = BuyIds.cross_promo_divider_test;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = BuyIds.cross_promo_increase_progress;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new LanviTecViewBinding(rootView, dividerView, actionButton);
    }
    // At this point id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
