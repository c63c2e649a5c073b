/*
 * Wraps the views of one inflated offer dialog layout in typed fields. The inflate overloads
 * create the view tree and pass it to bind, which looks up each field's id under the root and
 * builds the instance; getRoot returns that root. Five views are required and make bind throw when
 * absent. bottomFrame, centerFrame and guideline are optional and stay null when the layout has no
 * view with their id.
 */
package app.binding.offer;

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

import app.res.OfferLayouts;
import app.res.OfferViewIds;

/**
 * Instances are created only by bind, so every non-null field has been found under the same root
 * that getRoot returns.
 */
public final class DialogCollectionDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout lacks this id, like centerFrame and guideline; callers must
   * check before use.
   */
  @Nullable
  public final ConstraintLayout bottomFrame;

  @NonNull
  public final Button shopButton;

  @Nullable
  public final ImageView centerFrame;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout discountTopFrame;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextView priceFrame;

  @NonNull
  public final TextView ribbon;

  private DialogCollectionDiscountBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout bottomFrame, @NonNull Button shopButton,
      @Nullable ImageView centerFrame, @NonNull ImageView closeButton,
      @NonNull LinearLayout discountTopFrame, @Nullable Guideline guideline,
      @NonNull TextView priceFrame, @NonNull TextView ribbon) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.shopButton = shopButton;
    this.centerFrame = centerFrame;
    this.closeButton = closeButton;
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

  @NonNull
  public static DialogCollectionDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater uses the parent only for
    // the root's layout params and returns the layout's root rather than the parent.
    View root = inflater.inflate(OfferLayouts.dialog_collection_discount, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionDiscountBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Optional views are looked up without setting id and without a null check, so a missing one
      // never stops the bind.
      ConstraintLayout bottomFrame = ViewBindings.findChildViewById(rootView, OfferViewIds.bottom_frame);

      // id is set before every required lookup, so after a break it names the missing view; for
      // example, if btn_shop is found but close is not, id holds close and the message names it.
      id = OfferViewIds.btn_shop;
      Button shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      ImageView centerFrame = ViewBindings.findChildViewById(rootView, OfferViewIds.center_frame);

      id = OfferViewIds.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = OfferViewIds.discount_top_frame;
      LinearLayout discountTopFrame = ViewBindings.findChildViewById(rootView, id);
      if (discountTopFrame == null) {
        break missingId;
      }

      Guideline guideline = ViewBindings.findChildViewById(rootView, OfferViewIds.guideline);

      id = OfferViewIds.price_frame;
      TextView priceFrame = ViewBindings.findChildViewById(rootView, id);
      if (priceFrame == null) {
        break missingId;
      }

      id = OfferViewIds.ribbon;
      TextView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogCollectionDiscountBinding((ConstraintLayout) rootView, bottomFrame,
          shopButton, centerFrame, closeButton, discountTopFrame, guideline, priceFrame, ribbon);
    }
    // This is reached only through a break, and the numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
