/*
 * Holds typed references to the views of the dialog_collect_event_boost layout, whose root is a
 * ConstraintLayout. inflate builds the view tree from that layout and hands its root to bind. bind
 * resolves two required children and two optional ones. A missing required child ends in a
 * NullPointerException naming its resource, while a missing optional child is stored as a null
 * field.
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

import com.rentania.utils.MovingBitmapShimmerFrame;

public final class DialogCollectEventBoostBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final Space ribbonAnchor;

  /**
   * Null when the bound layout has no title_ribbon view, so callers must check it and
   * titleRibbonText before use.
   */
  @Nullable
  public final MovingBitmapShimmerFrame titleRibbon;

  @Nullable
  public final TextView titleRibbonText;

  private DialogCollectEventBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull Space ribbonAnchor,
      @Nullable MovingBitmapShimmerFrame titleRibbon, @Nullable TextView titleRibbonText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.ribbonAnchor = ribbonAnchor;
    this.titleRibbon = titleRibbon;
    this.titleRibbonText = titleRibbonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind always receives the layout root
    // rather than the parent; parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(DialogLayouts.dialog_collect_event_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventBoostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds12.close;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds12.ribbon_anchor;
      Space ribbonAnchor = (Space) ViewBindings.findChildViewById(rootView, id);
      if (ribbonAnchor == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants.
      MovingBitmapShimmerFrame titleRibbon =
          (MovingBitmapShimmerFrame) ViewBindings.findChildViewById(rootView, ViewIds12.title_ribbon);

      // Like the ribbon, this lookup does not update id, so a missing text view never reaches the
      // error path below.
      TextView titleRibbonText =
          (TextView) ViewBindings.findChildViewById(rootView, ViewIds12.title_ribbon_text);

      return new DialogCollectEventBoostBinding((ConstraintLayout) rootView, closeImage,
          ribbonAnchor, titleRibbon, titleRibbonText);
    }
    // id still holds the required lookup that failed; e.g. when close is found but ribbon_anchor
    // is not, the message names ribbon_anchor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
