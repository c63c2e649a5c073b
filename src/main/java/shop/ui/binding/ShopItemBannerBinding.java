/*
 * Binds the shop banner item layout, a ConstraintLayout holding a background image, a card and an
 * image. bind finds the three children by id and throws if any is missing. The inflate overloads
 * build the layout from ShopLayouts.shop_item_banner and delegate to bind, so every route yields a
 * fully populated binding.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import shop.res.ShopIds;
import shop.res.ShopLayouts;

/**
 * A view binding class for the layout R.layout.shop_item_banner.
 */
public final class ShopItemBannerBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout; any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView background;

  @NonNull
  public final CardView content;

  @NonNull
  public final ClickableImageView image;

  private ShopItemBannerBinding(
    @NonNull ConstraintLayout root,
    @NonNull ClickableImageView background,
    @NonNull CardView content,
    @NonNull ClickableImageView image) {

    this.root = root;
    this.background = background;
    this.content = content;
    this.image = image;
  }

  @NonNull
  public static ShopItemBannerBinding bind(@NonNull View view) {
    // Updated before each lookup so that a failure reports the first absent view rather than the
    // last one searched.
    int id;
    id = ShopIds.bg;
    ClickableImageView background;
    if ((background = (ClickableImageView) ViewBindings.findChildViewById(view, id)) != null) {
      id = ShopIds.content;
      CardView content;
      if ((content = (CardView) ViewBindings.findChildViewById(view, id)) != null) {
        id = ShopIds.image;
        ClickableImageView image;
        if ((image = (ClickableImageView) ViewBindings.findChildViewById(view, id)) != null) {
          // Reached only when bg, content and image were all found.
          return new ShopItemBannerBinding((ConstraintLayout) view, background, content, image);
        }
      }
    }
    // Example: if content is missing, id equals ShopIds.content and the message names that
    // resource; image is never looked up.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachment is decided by the
    // next step.
    View root = inflater.inflate(ShopLayouts.shop_item_banner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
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
