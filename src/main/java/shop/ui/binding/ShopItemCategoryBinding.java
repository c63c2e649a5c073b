/*
 * Binds the shop category item layout to typed references to its root and five children. bind
 * resolves the children by id in a fixed order and throws on the first one it cannot find. The
 * inflate overloads build the layout from ShopLayouts.shop_item_category and route through bind,
 * so callers always get every field populated.
 */
package shop.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import shop.res.ShopIds;
import shop.res.ShopLayouts;

/**
 * A view binding class for the layout R.layout.shop_item_category.
 */
public final class ShopItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView background;

  @NonNull
  public final CardView content;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableTextView title;

  private ShopItemCategoryBinding(
    @NonNull ConstraintLayout root,
    @NonNull ClickableImageView background,
    @NonNull CardView content,
    @NonNull ClickableImageView icon,
    @NonNull ClickableImageView image,
    @NonNull ClickableTextView title) {

    this.root = root;
    this.background = background;
    this.content = content;
    this.icon = icon;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static ShopItemCategoryBinding bind(@NonNull View view) {
    // Tracks the id being looked up; after a failed lookup it names the missing view in the
    // exception.
    int id;
    id = ShopIds.bg;
    ClickableImageView background;
    // Order of lookups: bg, content, icon, image, title. A null ends the chain at once, and a view
    // of the wrong class throws ClassCastException from the cast.
    if ((background = (ClickableImageView) ViewBindings.findChildViewById(view, id)) != null) {
      id = ShopIds.content;
      CardView content;
      if ((content = (CardView) ViewBindings.findChildViewById(view, id)) != null) {
        id = ShopIds.icon;
        ClickableImageView icon;
        if ((icon = (ClickableImageView) ViewBindings.findChildViewById(view, id)) != null) {
          id = ShopIds.image;
          ClickableImageView image;
          if ((image = (ClickableImageView) ViewBindings.findChildViewById(view, id)) != null) {
            id = ShopIds.title;
            ClickableTextView title;
            if ((title = (ClickableTextView) ViewBindings.findChildViewById(view, id)) != null) {
              // The view passed to bind becomes the root and must be a ConstraintLayout, otherwise
              // the cast throws.
              return new ShopItemCategoryBinding((ConstraintLayout) view, background, content, icon, image, title);
            }
          }
        }
      }
    }
    // Example: with bg, content and icon present but image absent, id equals ShopIds.image here;
    // title is never searched.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment is decided by attachToParent below, while the
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(ShopLayouts.shop_item_category, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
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
