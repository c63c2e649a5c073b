/*
 * View binding for the buy-coins item layout. inflate creates the layout, and bind looks up nine
 * required children by id, wrapping the badge child in its own BadgeBinding. Every lookup must
 * succeed, and the first missing view aborts with a NullPointerException naming its resource, so a
 * returned binding never holds null fields.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** @noinspection ALL */
public final class ItemBuyCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeBinding badgeLayout;

  @NonNull
  public final Space badgeRightSpace;

  @NonNull
  public final Space badgeTopSpace;

  @NonNull
  public final View blackoutView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView cardBackgroundImage;

  @NonNull
  public final View contentPanelView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private ItemBuyCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeBinding badgeLayout, @NonNull Space badgeRightSpace,
      @NonNull Space badgeTopSpace, @NonNull View blackoutView,
      @NonNull MaterialButton actionButton, @NonNull ImageView cardBackgroundImage,
      @NonNull View contentPanelView, @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.badgeRightSpace = badgeRightSpace;
    this.badgeTopSpace = badgeTopSpace;
    this.blackoutView = blackoutView;
    this.actionButton = actionButton;
    this.cardBackgroundImage = cardBackgroundImage;
    this.contentPanelView = contentPanelView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view manually afterwards, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(CoinsViewIds.item_buy_coins, parent, false);
    // parent is @Nullable, but passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the error names the
      // earliest one in this sequence.
      id = IdResources2.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // The badge view is bound at once, and anything BadgeBinding.bind throws propagates directly
      // rather than through the missing-id path.
      BadgeBinding badgeBinding = BadgeBinding.bind(badge);

      id = IdResources2.badgeRightSide;
      // Each cast assumes the id maps to the expected widget type; a mismatch throws
      // ClassCastException rather than the missing-view error.
      Space badgeRightSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (badgeRightSpace == null) {
        break missingId;
      }

      id = IdResources2.badgeTopSide;
      Space badgeTopSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (badgeTopSpace == null) {
        break missingId;
      }

      id = IdResources2.blackout;
      View blackoutView = ViewBindings.findChildViewById(rootView, id);
      if (blackoutView == null) {
        break missingId;
      }

      id = IdResources2.button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdResources2.cardBackground;
      ImageView cardBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundImage == null) {
        break missingId;
      }

      id = IdResources2.contentPanel;
      View contentPanelView = ViewBindings.findChildViewById(rootView, id);
      if (contentPanelView == null) {
        break missingId;
      }

      id = IdResources2.icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdResources2.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast to ConstraintLayout, so any
      // other root type throws ClassCastException.
      return new ItemBuyCoinsBinding((ConstraintLayout) rootView, badgeBinding, badgeRightSpace,
          badgeTopSpace, blackoutView, actionButton, cardBackgroundImage, contentPanelView,
          iconImage, titleText);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
