/*
 * Binds the shop lock item layout, a ConstraintLayout holding two clickable images. bind finds box
 * and then pack_icon by id and throws if either is missing. The inflate overloads build the layout
 * from ShopLayouts.shop_item_lock and route through bind, so callers always receive both fields
 * populated.
 */
package shop.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import shop.res.ShopIds;
import shop.res.ShopLayouts;

/**
 * A view binding class for the layout R.layout.shop_item_lock.
 */
public final class ShopItemLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView box;

  @NonNull
  public final ClickableImageView packIcon;

  private ShopItemLockBinding(
    @NonNull ConstraintLayout root,
    @NonNull ClickableImageView box,
    @NonNull ClickableImageView packIcon) {

    this.root = root;
    this.box = box;
    this.packIcon = packIcon;
  }

  @NonNull
  public static ShopItemLockBinding bind(@NonNull View view) {
    // Set before each lookup so that a failure reports the id that was actually missing.
    int id;
    id = ShopIds.box;
    ClickableImageView box;
    // box is searched first; if it is absent, pack_icon is never looked up.
    if ((box = (ClickableImageView) ViewBindings.findChildViewById(view, id)) != null) {
      id = ShopIds.pack_icon;
      ClickableImageView packIcon;
      if ((packIcon = (ClickableImageView) ViewBindings.findChildViewById(view, id)) != null) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ShopItemLockBinding((ConstraintLayout) view, box, packIcon);
      }
    }
    // Example: with box present and pack_icon absent, id equals ShopIds.pack_icon and the message
    // names that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopItemLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(ShopLayouts.shop_item_lock, parent, false);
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
