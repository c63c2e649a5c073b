/*
 * Binds the new item offer layout, whose root ConstraintLayout holds buttons, images, a guideline,
 * a text view and two included sub-layouts. inflate builds the hierarchy from
 * OfferLayouts.conversion_offer_new_item and hands it to bind. bind looks up each child by its
 * OfferViewIds id in field order. The badge and pack views are wrapped at once by
 * CoinsBadgeBinding.bind and BraneDorNewItemPackBinding.bind, so their own children are checked
 * within the same call. Any missing view ends the process with a NullPointerException naming its
 * id.
 */
package app.binding.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.OfferLayouts;
import app.res.OfferViewIds;

public final class BraneDorNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinsBadgeBinding badge;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgForAnimation;

  @NonNull
  public final Button buttonAnchorForLock;

  @NonNull
  public final Button buttonBlue;

  @NonNull
  public final Button buttonGreen;

  @NonNull
  public final BraneDorNewItemPackBinding newItemPack;

  @NonNull
  public final ImageView shadowOverlay;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemDoneMark;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView rays;

  @NonNull
  public final TextView text;

  private BraneDorNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinsBadgeBinding badge, @NonNull View bg, @NonNull View bgForAnimation,
      @NonNull Button buttonAnchorForLock, @NonNull Button buttonBlue, @NonNull Button buttonGreen,
      @NonNull BraneDorNewItemPackBinding newItemPack, @NonNull ImageView shadowOverlay,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView image,
      @NonNull ImageView itemDoneMark, @NonNull ImageView lock, @NonNull ImageView rays,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.bg = bg;
    this.bgForAnimation = bgForAnimation;
    this.buttonAnchorForLock = buttonAnchorForLock;
    this.buttonBlue = buttonBlue;
    this.buttonGreen = buttonGreen;
    this.newItemPack = newItemPack;
    this.shadowOverlay = shadowOverlay;
    this.horizontalGuideline = horizontalGuideline;
    this.image = image;
    this.itemDoneMark = itemDoneMark;
    this.lock = lock;
    this.rays = rays;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent supplies layout params only, and attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(OfferLayouts.conversion_offer_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorNewItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and each null breaks out with id set to the failing id, so the
    // exception names the first missing view.
    missingId: {
      id = OfferViewIds.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // Binding the badge right after it is found means a missing child inside the badge throws
      // from CoinsBadgeBinding.bind. That exception names the child's id rather than one from this
      // layout, and it is raised before any later view here is checked.
      CoinsBadgeBinding badgeBinding = CoinsBadgeBinding.bind(badge);

      id = OfferViewIds.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = OfferViewIds.bg_for_animation;
      View bgForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bgForAnimation == null) {
        break missingId;
      }

      id = OfferViewIds.button_anchor_for_lock;
      Button buttonAnchorForLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnchorForLock == null) {
        break missingId;
      }

      id = OfferViewIds.button_blue;
      Button buttonBlue = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlue == null) {
        break missingId;
      }

      id = OfferViewIds.button_green;
      Button buttonGreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonGreen == null) {
        break missingId;
      }

      id = OfferViewIds.conversion_offer_new_item_pack;
      View newItemPack = ViewBindings.findChildViewById(rootView, id);
      if (newItemPack == null) {
        break missingId;
      }
      // Same nesting for the pack: BraneDorNewItemPackBinding.bind casts this view to
      // ConstraintLayout before checking its children, so the view at this id must be one.
      BraneDorNewItemPackBinding newItemPackBinding = BraneDorNewItemPackBinding.bind(newItemPack);

      id = OfferViewIds.conversion_offer_new_shadow_overlay;
      ImageView shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }

      id = OfferViewIds.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = OfferViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = OfferViewIds.item_done_mark;
      ImageView itemDoneMark = ViewBindings.findChildViewById(rootView, id);
      if (itemDoneMark == null) {
        break missingId;
      }

      id = OfferViewIds.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = OfferViewIds.rays;
      ImageView rays = ViewBindings.findChildViewById(rootView, id);
      if (rays == null) {
        break missingId;
      }

      id = OfferViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the raw badge and pack views; those
      // views stay reachable through each binding's getRoot.
      return new BraneDorNewItemBinding((ConstraintLayout) rootView, badgeBinding, bg,
          bgForAnimation, buttonAnchorForLock, buttonBlue, buttonGreen, newItemPackBinding,
          shadowOverlay, horizontalGuideline, image, itemDoneMark, lock, rays, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
