/*
 * Binds the shop category header layout, whose root is a CardView rather than a ConstraintLayout.
 * Eleven required children are resolved by id, including two buttons, three Space views and
 * several text and image views, and stored in public final fields. The inflate overloads build the
 * layout from ShopLayouts.shop_item_category_header and hand the root to bind. bind returns only
 * when every child exists; otherwise it throws with the resource name of the first missing one.
 */
package shop.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.rentania.mpuzzle.android.widget.LinearGradientView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import shop.res.ShopIds;
import shop.res.ShopLayouts;

/**
 * A view binding class for the layout R.layout.shop_item_category_header.
 */
public final class ShopItemCategoryHeaderBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and bind fails with ClassCastException if the
   * given view is anything else.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final LinearGradientView bannerGradient;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button restorePurchasesButton;

  @NonNull
  public final Space restorePurchasesSpace;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ShopItemCategoryHeaderBinding(
    @NonNull CardView root,
    @NonNull ImageView banner,
    @NonNull LinearGradientView bannerGradient,
    @NonNull TextView description,
    @NonNull ImageView icon,
    @NonNull Button restorePurchasesButton,
    @NonNull Space restorePurchasesSpace,
    @NonNull Button shareButton,
    @NonNull Space spaceBottom,
    @NonNull Space spaceLeft,
    @NonNull TextView subtitle,
    @NonNull TextView title) {

    this.root = root;
    this.banner = banner;
    this.bannerGradient = bannerGradient;
    this.description = description;
    this.icon = icon;
    this.restorePurchasesButton = restorePurchasesButton;
    this.restorePurchasesSpace = restorePurchasesSpace;
    this.shareButton = shareButton;
    this.spaceBottom = spaceBottom;
    this.spaceLeft = spaceLeft;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ShopItemCategoryHeaderBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress. Because it is set before each search, on failure it
    // identifies the first view that was not found.
    int id;
    id = ShopIds.banner;
    ImageView banner;
    // Eleven nested checks in declaration order: banner, bannerGradient, description, icon,
    // restore purchases button and space, share button, space_bottom, space_left, subtitle, title.
    // Each runs only if all earlier ones succeeded, and each cast throws ClassCastException if the
    // found view has another class.
    if ((banner = (ImageView) ViewBindings.findChildViewById(view, id)) != null) {
      id = ShopIds.bannerGradient;
      LinearGradientView bannerGradient;
      if ((bannerGradient = (LinearGradientView) ViewBindings.findChildViewById(view, id)) != null) {
        id = ShopIds.description;
        TextView description;
        if ((description = (TextView) ViewBindings.findChildViewById(view, id)) != null) {
          id = ShopIds.icon;
          ImageView icon;
          if ((icon = (ImageView) ViewBindings.findChildViewById(view, id)) != null) {
            id = ShopIds.restore_purchases_btn;
            Button restorePurchasesButton;
            if ((restorePurchasesButton = (Button) ViewBindings.findChildViewById(view, id)) != null) {
              id = ShopIds.restore_purchases_space;
              Space restorePurchasesSpace;
              if ((restorePurchasesSpace = (Space) ViewBindings.findChildViewById(view, id)) != null) {
                id = ShopIds.share_btn;
                Button shareButton;
                if ((shareButton = (Button) ViewBindings.findChildViewById(view, id)) != null) {
                  id = ShopIds.space_bottom;
                  Space spaceBottom;
                  if ((spaceBottom = (Space) ViewBindings.findChildViewById(view, id)) != null) {
                    id = ShopIds.space_left;
                    Space spaceLeft;
                    if ((spaceLeft = (Space) ViewBindings.findChildViewById(view, id)) != null) {
                      id = ShopIds.subtitle;
                      TextView subtitle;
                      if ((subtitle = (TextView) ViewBindings.findChildViewById(view, id)) != null) {
                        id = ShopIds.title;
                        TextView title;
                        if ((title = (TextView) ViewBindings.findChildViewById(view, id)) != null) {
                          // Only reached with all eleven views present, so no NonNull field is
                          // ever left null.
                          return new ShopItemCategoryHeaderBinding((CardView) view, banner, bannerGradient, description, icon, restorePurchasesButton, restorePurchasesSpace, shareButton, spaceBottom, spaceLeft, subtitle, title);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if share_btn is absent, id equals ShopIds.share_btn; space_bottom, space_left,
    // subtitle and title are never looked up, and the message names share_btn.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root's layout attributes be turned into
    // parameters for that parent.
    View root = inflater.inflate(ShopLayouts.shop_item_category_header, parent, false);
    if (attachToParent) {
      // Attaching here requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that bind received.
    return root;
  }
}
