/*
 * View binding for a card layout whose root is a FrameLayout holding a ConstraintLayout, a rounded
 * icon and an icon box. inflate builds the view tree and passes it to bind. bind looks up each
 * required child by id and returns a binding with direct references, or throws if a child is
 * absent.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NextOfferPackCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LiteAntialiasingImageView iconBox;

  private NextOfferPackCardBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull RoundedImageView icon, @NonNull LiteAntialiasingImageView iconBox) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.iconBox = iconBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextOfferPackCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the first missing
    // view.
    int id;
    missingId: {
      id = ViewIds2.next_puzzle_front;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds2.next_puzzle_icon;
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds2.next_puzzle_icon_box;
      LiteAntialiasingImageView iconBox = ViewBindings.findChildViewById(rootView, id);
      if (iconBox == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the layout's root view to be a
      // FrameLayout.
      return new NextOfferPackCardBinding((FrameLayout) rootView, layout, icon, iconBox);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NextOfferPackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so bind receives the inflated root itself. When
    // attaching is requested, the root is added afterwards and parent must be non-null.
    View root = inflater.inflate(NextOfferResourceIds.next_offer_pack_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
