/*
 * Typed view holder for the layout LayoutResources3.conversion_offer_new_item. inflate creates the
 * layout and hands its root to bind, which finds each required child by id, wraps the badge and
 * item-pack children in their own nested bindings and stores everything in public final fields. A
 * layout lacking any required child fails inside bind with a NullPointerException naming that
 * child's resource, so once a binding exists none of its fields is null. getRoot returns the
 * ConstraintLayout root.
 */
package com.jaldavo.sdk.internal;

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

public final class BraneDorItemBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the view it is given to ConstraintLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the child with id badge, not the raw view; that child's own
   * children are reached through it.
   */
  @NonNull
  public final HeaderBinding badge;

  @NonNull
  public final View background;

  @NonNull
  public final View bgForAnimation;

  @NonNull
  public final Button buttonAnchorForLock;

  @NonNull
  public final Button buttonBlue;

  @NonNull
  public final Button buttonGreen;

  /**
   * A nested binding built from the child with id conversion_offer_new_item_pack; the field name
   * differs from that id.
   */
  @NonNull
  public final PuzzleCountBinding braneDorNewItemPack;

  @NonNull
  public final ImageView braneDorNewShadowOverlay;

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

  /**
   * Private, so instances come only from bind, which passes only views it actually found.
   */
  private BraneDorItemBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding badge,
      @NonNull View background, @NonNull View bgForAnimation, @NonNull Button buttonAnchorForLock,
      @NonNull Button buttonBlue, @NonNull Button buttonGreen,
      @NonNull PuzzleCountBinding braneDorNewItemPack,
      @NonNull ImageView braneDorNewShadowOverlay,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView image,
      @NonNull ImageView itemDoneMark, @NonNull ImageView lock, @NonNull ImageView rays,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.background = background;
    this.bgForAnimation = bgForAnimation;
    this.buttonAnchorForLock = buttonAnchorForLock;
    this.buttonBlue = buttonBlue;
    this.buttonGreen = buttonGreen;
    this.braneDorNewItemPack = braneDorNewItemPack;
    this.braneDorNewShadowOverlay = braneDorNewShadowOverlay;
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

  /**
   * Inflates without attaching so the parent can still supply layout parameters, then adds the
   * root itself when attachToParent is true; in that case parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static BraneDorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources3.conversion_offer_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id holds the id
    // whose lookup failed; only a complete set of views reaches the return at the end of the
    // block.
    missingId: {
      id = ViewIds4.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      HeaderBinding bindBadge = HeaderBinding.bind(badge);

      id = ViewIds4.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds4.bg_for_animation;
      View bgForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bgForAnimation == null) {
        break missingId;
      }

      id = ViewIds4.button_anchor_for_lock;
      Button buttonAnchorForLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnchorForLock == null) {
        break missingId;
      }

      id = ViewIds4.button_blue;
      Button buttonBlue = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlue == null) {
        break missingId;
      }

      id = ViewIds4.button_green;
      Button buttonGreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonGreen == null) {
        break missingId;
      }

      id = ViewIds4.conversion_offer_new_item_pack;
      View braneDorNewItemPack = ViewBindings.findChildViewById(rootView, id);
      if (braneDorNewItemPack == null) {
        break missingId;
      }
      PuzzleCountBinding bindconversionOfferNewItemPack = PuzzleCountBinding.bind(braneDorNewItemPack);

      id = ViewIds4.conversion_offer_new_shadow_overlay;
      ImageView braneDorNewShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (braneDorNewShadowOverlay == null) {
        break missingId;
      }

      id = ViewIds4.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = ViewIds4.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds4.item_done_mark;
      ImageView itemDoneMark = ViewBindings.findChildViewById(rootView, id);
      if (itemDoneMark == null) {
        break missingId;
      }

      id = ViewIds4.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = ViewIds4.rays;
      ImageView rays = ViewBindings.findChildViewById(rootView, id);
      if (rays == null) {
        break missingId;
      }

      id = ViewIds4.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all 14 lookups found a view.
      return new BraneDorItemBinding((ConstraintLayout) rootView, bindBadge, background,
          bgForAnimation, buttonAnchorForLock, buttonBlue, buttonGreen,
          bindconversionOfferNewItemPack, braneDorNewShadowOverlay,
          horizontalGuideline, image, itemDoneMark, lock, rays, text);
    }
    // Turns the failed numeric id into its resource name, of the form package:id/entry, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
