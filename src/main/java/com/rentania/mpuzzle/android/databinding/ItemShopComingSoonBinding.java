/*
 * Binds item_shop_coming_soon to typed fields for its shop views. bind looks up box, image,
 * lockRibbon, name and price in that order and throws, naming the first missing id. The container
 * field is not looked up: it is the root view cast to ConstraintLayout, so container and getRoot()
 * return the same object. Ids come from the app's R and from two other packages' R classes,
 * matched by integer value.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.shop.views.ShopPackClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class ItemShopComingSoonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShopPackClickableImageView box;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShopPackClickableImageView image;

  @NonNull
  public final ClickableImageView lockRibbon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private ItemShopComingSoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShopPackClickableImageView box, @NonNull ConstraintLayout container,
      @NonNull ShopPackClickableImageView image, @NonNull ClickableImageView lockRibbon,
      @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.box = box;
    this.container = container;
    this.image = image;
    this.lockRibbon = lockRibbon;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; a supplied parent only gives it layout
    // params.
    View root = inflater.inflate(R.layout.item_shop_coming_soon, parent, false);
    // attachToParent true requires a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopComingSoonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.box;
      ShopPackClickableImageView box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as container. This cast throws
      // ClassCastException if the root is not a ConstraintLayout, before the remaining ids are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // image's id belongs to another package's R class; the layout's view must carry that integer
      // for the lookup to succeed.
      id = com.appsflyer.R.id.image;
      ShopPackClickableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock_ribbon;
      ClickableImageView lockRibbon = rootView.findViewById(id);
      if (lockRibbon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // price's id likewise comes from another package's R class and is matched only by value.
      id = com.evrito.mopub.R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      return new ItemShopComingSoonBinding((ConstraintLayout) rootView, box, container, image,
          lockRibbon, name, price);
    }
    // For example, if name is absent, the break leaves id at R.id.name, and the message ends with
    // that resource's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
