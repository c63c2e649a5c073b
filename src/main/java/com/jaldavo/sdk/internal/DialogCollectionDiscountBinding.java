/*
 * Holds typed references to the views of the collection-discount dialog layout. inflate creates
 * the layout and hands its root to bind. bind looks up each child by id, requires five of them and
 * lets three be absent. The result is fixed at construction, and getRoot returns the root given to
 * bind. A missing required view makes bind throw before any binding exists, and the message names
 * that view's resource.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCollectionDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout bottomFrame;

  @NonNull
  public final Button btnShop;

  @Nullable
  public final ImageView centerFrame;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout discountTopFrame;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextView priceFrame;

  @NonNull
  public final TextView ribbon;

  private DialogCollectionDiscountBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout bottomFrame, @NonNull Button btnShop,
      @Nullable ImageView centerFrame, @NonNull ImageView close,
      @NonNull LinearLayout discountTopFrame, @Nullable Guideline guideline,
      @NonNull TextView priceFrame, @NonNull TextView ribbon) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.btnShop = btnShop;
    this.centerFrame = centerFrame;
    this.close = close;
    this.discountTopFrame = discountTopFrame;
    this.guideline = guideline;
    this.priceFrame = priceFrame;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectionDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand makes root the inflated
    // layout rather than the parent, which is what bind needs. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(LayoutResources3.dialog_collection_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view it searches for. A break out of this labelled
    // block therefore leaves id holding the id of the first required view that is missing, and the
    // code after the block reports it.
    missingId: {
      id = ViewIds4.bottom_frame;
      // bottomFrame, centerFrame and guideline are never null-checked. They may be null here,
      // which matches their @Nullable fields.
      ConstraintLayout bottomFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      id = ViewIds4.btn_shop;
      Button btnShop = (Button) ViewBindings.findChildViewById(rootView, id);
      // btnShop, close, discountTopFrame, priceFrame and ribbon are required. The first one that
      // is null ends the lookup at once, and later views are not searched.
      if (btnShop == null) {
        break missingId;
      }

      id = ViewIds4.center_frame;
      ImageView centerFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      id = ViewIds4.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds4.discount_top_frame;
      LinearLayout discountTopFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountTopFrame == null) {
        break missingId;
      }

      id = ViewIds4.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      id = ViewIds4.price_frame;
      TextView priceFrame = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceFrame == null) {
        break missingId;
      }

      id = ViewIds4.ribbon;
      TextView ribbon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogCollectionDiscountBinding((ConstraintLayout) rootView, bottomFrame, btnShop,
          centerFrame, close, discountTopFrame, guideline, priceFrame, ribbon);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, a
    // missing ribbon yields "Missing required view with ID: " followed by the ribbon's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
