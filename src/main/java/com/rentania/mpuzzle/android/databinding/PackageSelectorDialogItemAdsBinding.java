/*
 * Holds the views of package_selector_dialog_item_ads: a RelativeLayout root with a close image,
 * an inner content RelativeLayout, a get-product button, an image, a background image, a name and
 * a title. inflate creates the layout detached, adds it to parent only on request and passes it to
 * bind. bind checks the seven ids in order and throws naming the first missing one. The id
 * constants are spread over four packages, so the package each one is read from matters when
 * editing a lookup.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

/**
 * R is imported from com.evrito.mopub, so the unqualified R.id values in this file are that
 * package's. The layout and the other ids are qualified with their own packages.
 */
public final class PackageSelectorDialogItemAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final Button getProduct;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private PackageSelectorDialogItemAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull RelativeLayout content, @NonNull Button getProduct,
      @NonNull ImageView image, @NonNull ImageView itemBg, @NonNull TextView name,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.getProduct = getProduct;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorDialogItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorDialogItemAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent can still supply layout parameters.
    View root = inflater.inflate(
        com.rentania.mpuzzle.gp.R.layout.package_selector_dialog_item_ads, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorDialogItemAdsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // content is a separate child found by an id from the com.appsflyer package, unlike the
      // puzzle bindings where content is the root itself.
      id = com.appsflyer.R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.get_product;
      Button getProduct = rootView.findViewById(id);
      if (getProduct == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.item_bg;
      ImageView itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new PackageSelectorDialogItemAdsBinding((RelativeLayout) rootView, close, content,
          getProduct, image, itemBg, name, title);
    }
    // For example, with close and content found but get_product missing, the message names the
    // get_product id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
