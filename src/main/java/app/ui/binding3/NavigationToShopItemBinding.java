/*
 * Wraps the navigation_to_shop_item layout, whose FrameLayout root is the only view it exposes,
 * since bind looks up no children.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.ViewIdResources;

/** A view binding for the navigation_to_shop_item layout. */
public final class NavigationToShopItemBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private NavigationToShopItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationToShopItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup dereferences rootView here; a null cast to
    // FrameLayout succeeds, so without this check bind would return a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new NavigationToShopItemBinding((FrameLayout) rootView);
  }

  @NonNull
  public static NavigationToShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationToShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand only on request.
    View root = inflater.inflate(ViewIdResources.navigation_to_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
