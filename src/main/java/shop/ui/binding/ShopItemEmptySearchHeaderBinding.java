/*
 * Binds a layout whose root is itself a single TextView. bind casts the given view and stores it
 * both as the root and as text, so getRoot and text refer to the same object. The inflate
 * overloads build the layout from ShopLayouts.shop_item_empty_search_header and go through bind.
 */
package shop.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import shop.res.ShopLayouts;

/**
 * A view binding class for the layout R.layout.shop_item_empty_search_header.
 */
public final class ShopItemEmptySearchHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Same object as root, since the layout has no separate child for the text.
   */
  @NonNull
  public final TextView text;

  private ShopItemEmptySearchHeaderBinding(@NonNull TextView root, @NonNull TextView text) {

    this.root = root;
    this.text = text;
  }

  @NonNull
  public static ShopItemEmptySearchHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView text = (TextView) rootView;

    // The same view is passed twice, so any change made through text also shows through getRoot.
    return new ShopItemEmptySearchHeaderBinding(text, text);
  }

  @NonNull
  public static ShopItemEmptySearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemEmptySearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ShopLayouts.shop_item_empty_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }
}
