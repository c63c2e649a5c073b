/*
 * Wraps the inflated discount dialog layout and exposes its child views as typed fields. Both
 * inflate overloads inflate the layout and end in bind, and callers may also pass an already
 * inflated view straight to bind. bind looks up every child by id in field order. The required
 * views stop binding with an exception that names the first missing id, while bottomFrame,
 * centerFrame and guideline may be left null.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.gp.R;

public final class DialogCollectionDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever findViewById returns for bottom_frame, so any code using
   * this field, centerFrame or guideline has to check for null first.
   */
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

  /**
   * Private, so instances come only from bind after every required view has been checked.
   */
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
  public static DialogCollectionDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters from it while attachToRoot stays
   * false. The view is added afterwards only when attachToParent is true, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static DialogCollectionDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_collection_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionDiscountBinding bind(@NonNull View rootView) {
    // Optional views are looked up without a null check.
    int id;
    // The labeled block is a shared failure exit: each failed required lookup breaks out while id
    // still holds the id just searched, and the code after the block reports that id.
    missingId: {
      ConstraintLayout bottomFrame = rootView.findViewById(R.id.bottom_frame);

      id = R.id.btn_shop;
      Button btnShop = rootView.findViewById(id);
      if (btnShop == null) {
        break missingId;
      }

      ImageView centerFrame = rootView.findViewById(R.id.center_frame);

      // This id is read from another package's R class, and findViewById uses only its integer
      // value.
      id = com.evrito.mopub.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.discount_top_frame;
      LinearLayout discountTopFrame = rootView.findViewById(id);
      if (discountTopFrame == null) {
        break missingId;
      }

      Guideline guideline = rootView.findViewById(com.evrito.mopub.R.id.guideline);

      id = R.id.price_frame;
      TextView priceFrame = rootView.findViewById(id);
      if (priceFrame == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = rootView.findViewById(id);
      if (ribbon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogCollectionDiscountBinding((ConstraintLayout) rootView, bottomFrame, btnShop,
          centerFrame, close, discountTopFrame, guideline, priceFrame, ribbon);
    }
    // getResourceName turns the id into its full resource name, for example one ending in
    // id/btn_shop when btnShop was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
