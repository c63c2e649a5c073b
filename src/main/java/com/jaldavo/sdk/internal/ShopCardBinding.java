/*
 * View binding for the layout DorvoLioIds.magnets_shop_card. inflate creates the layout and passes
 * its root to bind, which looks up ten children by CommonIds ids in a fixed order. It keeps them
 * in public final fields, next to the ConstraintLayout root that getRoot returns. Every field
 * holds a plain view and there are no nested bindings. If any child is absent, bind throws a
 * NullPointerException naming the first missing one in lookup order, so a constructed binding
 * never holds a null field.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ShopCardBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts its argument to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView amountBackground;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView badgeFree;

  @NonNull
  public final ImageView badgeSale;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeButton;

  /**
   * An android.widget.Space, which only takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space contentSpace;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as MaterialButton, so the view with id price_btn must be one, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton priceButton;

  @NonNull
  public final ProgressBar priceProgress;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private ShopCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView amountBackground,
      @NonNull TextView amountText, @NonNull ImageView badgeFree, @NonNull ImageView badgeSale,
      @NonNull ImageView background, @NonNull ImageView closeButton, @NonNull Space contentSpace,
      @NonNull ImageView icon, @NonNull MaterialButton priceButton,
      @NonNull ProgressBar priceProgress) {
    this.rootView = rootView;
    this.amountBackground = amountBackground;
    this.amountText = amountText;
    this.badgeFree = badgeFree;
    this.badgeSale = badgeSale;
    this.background = background;
    this.closeButton = closeButton;
    this.contentSpace = contentSpace;
    this.icon = icon;
    this.priceButton = priceButton;
    this.priceProgress = priceProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent can still supply layout parameters, then adds the
   * root itself when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static ShopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DorvoLioIds.magnets_shop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCardBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // The id is set before each search, so a break leaves the failed id in id. If both amount_txt
    // and icon are absent, amount_txt is reported because it is searched first.
    missingId: {
      id = CommonIds.amount_bg;
      ImageView amountBackground = ViewBindings.findChildViewById(rootView, id);
      if (amountBackground == null) {
        break missingId;
      }

      id = CommonIds.amount_txt;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = CommonIds.badge_free;
      ImageView badgeFree = ViewBindings.findChildViewById(rootView, id);
      if (badgeFree == null) {
        break missingId;
      }

      id = CommonIds.badge_sale;
      ImageView badgeSale = ViewBindings.findChildViewById(rootView, id);
      if (badgeSale == null) {
        break missingId;
      }

      id = CommonIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = CommonIds.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = CommonIds.content_space;
      Space contentSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentSpace == null) {
        break missingId;
      }

      id = CommonIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = CommonIds.price_btn;
      MaterialButton priceButton = ViewBindings.findChildViewById(rootView, id);
      if (priceButton == null) {
        break missingId;
      }

      id = CommonIds.price_pb;
      ProgressBar priceProgress = ViewBindings.findChildViewById(rootView, id);
      if (priceProgress == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ShopCardBinding((ConstraintLayout) rootView, amountBackground, amountText,
          badgeFree, badgeSale, background, closeButton, contentSpace, icon, priceButton,
          priceProgress);
    }
    // Converts the failed id to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
