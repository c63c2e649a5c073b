/*
 * Wraps the navigation_tab_shop layout, keeping its root FrameLayout and a single TextView for the
 * sale ribbon. The inflate overloads build the tree and call bind, which must find
 * shop_sale_ribbon under the root before the private constructor runs.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class NavigationTabShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView shopSaleRibbon;

  private NavigationTabShopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView shopSaleRibbon) {
    this.rootView = rootView;
    this.shopSaleRibbon = shopSaleRibbon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_tab_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // With a single lookup, the only way to reach the throw is that shop_sale_ribbon is absent
    // from rootView and its descendants, so the message always names that id.
    missingId: {
      id = R.id.shop_sale_ribbon;
      TextView shopSaleRibbon = rootView.findViewById(id);
      if (shopSaleRibbon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though the
      // ribbon was found.
      return new NavigationTabShopBinding((FrameLayout) rootView, shopSaleRibbon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
