/*
 * Binds the item_collect_event_boost_face layout, exposing a coin icon, free-item background,
 * title and description texts, lock icon, purchase button, a shimmer frame and a BoostShieldView.
 * Both inflate overloads end in bind, which resolves eight children under the root in a fixed
 * order and passes them, with the root cast to ConstraintLayout, to the private constructor. The
 * resulting object only stores references and keeps no other state.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostShieldView;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class CollectEventBoostFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View freeItemBg;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemDescriptionTitle;

  @NonNull
  public final ImageView lockedIcon;

  @NonNull
  public final Button purchaseButton;

  /**
   * MovingBitmapShimmerFrame and BoostShieldView are custom view classes; bind only checks that
   * views of those types exist under these ids.
   */
  @NonNull
  public final MovingBitmapShimmerFrame purchaseButtonShimmer;

  @NonNull
  public final BoostShieldView shield;

  private CollectEventBoostFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinIcon, @NonNull View freeItemBg, @NonNull TextView itemDescription,
      @NonNull TextView itemDescriptionTitle, @NonNull ImageView lockedIcon,
      @NonNull Button purchaseButton, @NonNull MovingBitmapShimmerFrame purchaseButtonShimmer,
      @NonNull BoostShieldView shield) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.freeItemBg = freeItemBg;
    this.itemDescription = itemDescription;
    this.itemDescriptionTitle = itemDescriptionTitle;
    this.lockedIcon = lockedIcon;
    this.purchaseButton = purchaseButton;
    this.purchaseButtonShimmer = purchaseButtonShimmer;
    this.shield = shield;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so layout_* attributes on the root element are not
   * turned into LayoutParams.
   */
  @NonNull
  public static CollectEventBoostFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventBoostFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching is done by addView below, so bind receives the
    // inflated root itself rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(Layouts.item_collect_event_boost_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventBoostFaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Eight lookups follow; a layout missing both shield and coin_icon reports coin_icon, since it
    // is checked first.
    missingId: {
      id = ViewIds.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = ViewIds.free_item_bg;
      View freeItemBg = ViewBindings.findChildViewById(rootView, id);
      if (freeItemBg == null) {
        break missingId;
      }

      id = ViewIds.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = ViewIds.item_description_title;
      TextView itemDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionTitle == null) {
        break missingId;
      }

      id = ViewIds.locked_icon;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = ViewIds.purchase_button;
      // Button here must match the class of the view in the layout, or the assignment throws
      // ClassCastException rather than the missing-view error.
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = ViewIds.purchase_button_shimmer;
      MovingBitmapShimmerFrame purchaseButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonShimmer == null) {
        break missingId;
      }

      id = ViewIds.shield;
      BoostShieldView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      return new CollectEventBoostFaceBinding((ConstraintLayout) rootView, coinIcon, freeItemBg,
          itemDescription, itemDescriptionTitle, lockedIcon, purchaseButton, purchaseButtonShimmer,
          shield);
    }
    // Reached only by break; getResourceName throws Resources.NotFoundException instead if the id
    // itself is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
