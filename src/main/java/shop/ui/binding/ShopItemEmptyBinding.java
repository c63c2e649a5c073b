/*
 * Binds a layout with no named children, so the binding holds only its ConstraintLayout root. bind
 * checks the view for null and casts it. The inflate overloads build the layout from
 * ShopLayouts.shop_item_empty and pass it through bind.
 */
package shop.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import shop.res.ShopLayouts;

/**
 * A view binding class for the layout R.layout.shop_item_empty.
 */
public final class ShopItemEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ShopItemEmptyBinding(@NonNull ConstraintLayout root) {

    this.root = root;
  }

  @NonNull
  public static ShopItemEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a type other than ConstraintLayout throws ClassCastException here.
    return new ShopItemEmptyBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ShopItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment depends on attachToParent, which
    // needs a non-null parent when true.
    View root = inflater.inflate(ShopLayouts.shop_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
