/*
 * View binding for the subscription discount offer layout, with a FrameLayout root. inflate builds
 * the layout and passes it to bind, which finds each child by id and fills the final fields
 * through the private constructor. All views except subtitle and titleBg are required: the first
 * one missing ends bind with a NullPointerException naming that id's resource. Callers reach views
 * through the public fields and the root through getRoot.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionDiscountOfferBinding implements ViewBinding {
  /**
   * Buy button, description and progress bar for the annual plan; the monthly plan has a matching
   * trio further down.
   */
  @NonNull
  public final Button annuallyBuyBtn;

  @NonNull
  public final TextView annuallyDescription;

  @NonNull
  public final ProgressBar annuallyProgressBar;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ClickableImageView closeBtn;

  @NonNull
  public final FrameLayout discount;

  @NonNull
  public final TextView discountBottom;

  /**
   * The four discount guidelines and the four info guidelines below bound the discount and info
   * areas; bind requires all eight even though no text is set on them.
   */
  @NonNull
  public final Guideline discountGlBottom;

  @NonNull
  public final Guideline discountGlLeft;

  @NonNull
  public final Guideline discountGlRight;

  @NonNull
  public final Guideline discountGlTop;

  @NonNull
  public final TextView discountTop;

  @NonNull
  public final Guideline infoGlBottom;

  @NonNull
  public final Guideline infoGlLeft;

  @NonNull
  public final Guideline infoGlRight;

  @NonNull
  public final Guideline infoGlTop;

  @NonNull
  public final Button monthlyBuyBtn;

  @NonNull
  public final TextView monthlyDescription;

  @NonNull
  public final ProgressBar monthlyProgressBar;

  /**
   * Nullable because bind does not require this view; code that uses it must check for null.
   */
  @Nullable
  public final TextView subtitle;

  @NonNull
  public final ClockTimer timer;

  /**
   * Also optional in bind, so it may be null when the layout has no title background.
   */
  @Nullable
  public final ImageView titleBg;

  @NonNull
  public final TextView titleBottom;

  @NonNull
  public final TextView titleTop;

  /**
   * Kept private and exposed only through getRoot, which the ViewBinding contract needs.
   */
  @NonNull
  private final FrameLayout rootView;

  private SubscriptionDiscountOfferBinding(@NonNull FrameLayout rootView,
      @NonNull Button annuallyBuyBtn, @NonNull TextView annuallyDescription,
      @NonNull ProgressBar annuallyProgressBar, @NonNull ImageView bg,
      @NonNull ClickableImageView closeBtn, @NonNull FrameLayout discount,
      @NonNull TextView discountBottom, @NonNull Guideline discountGlBottom,
      @NonNull Guideline discountGlLeft, @NonNull Guideline discountGlRight,
      @NonNull Guideline discountGlTop, @NonNull TextView discountTop,
      @NonNull Guideline infoGlBottom, @NonNull Guideline infoGlLeft,
      @NonNull Guideline infoGlRight, @NonNull Guideline infoGlTop, @NonNull Button monthlyBuyBtn,
      @NonNull TextView monthlyDescription, @NonNull ProgressBar monthlyProgressBar,
      @Nullable TextView subtitle, @NonNull ClockTimer timer, @Nullable ImageView titleBg,
      @NonNull TextView titleBottom, @NonNull TextView titleTop) {
    this.rootView = rootView;
    this.annuallyBuyBtn = annuallyBuyBtn;
    this.annuallyDescription = annuallyDescription;
    this.annuallyProgressBar = annuallyProgressBar;
    this.bg = bg;
    this.closeBtn = closeBtn;
    this.discount = discount;
    this.discountBottom = discountBottom;
    this.discountGlBottom = discountGlBottom;
    this.discountGlLeft = discountGlLeft;
    this.discountGlRight = discountGlRight;
    this.discountGlTop = discountGlTop;
    this.discountTop = discountTop;
    this.infoGlBottom = infoGlBottom;
    this.infoGlLeft = infoGlLeft;
    this.infoGlRight = infoGlRight;
    this.infoGlTop = infoGlTop;
    this.monthlyBuyBtn = monthlyBuyBtn;
    this.monthlyDescription = monthlyDescription;
    this.monthlyProgressBar = monthlyProgressBar;
    this.subtitle = subtitle;
    this.timer = timer;
    this.titleBg = titleBg;
    this.titleBottom = titleBottom;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDiscountOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDiscountOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the root is returned instead of the parent; attaching
    // is then done by hand when requested.
    View root = inflater.inflate(LayoutRes2.subscription_discount_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether it was attached or not.
    return bind(root);
  }

  @NonNull
  public static SubscriptionDiscountOfferBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Every required lookup that returns null breaks out of this labeled block, skipping the
    // constructor and falling through to the exception below.
    missingId: {
      // Lookups run in a fixed order, and the first missing view in that order is the one reported
      // even if several are absent.
      id = BuyDialogIds.annually_buy_btn;
      Button annuallyBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (annuallyBuyBtn == null) {
        break missingId;
      }

      id = BuyDialogIds.annually_description;
      TextView annuallyDescription = ViewBindings.findChildViewById(rootView, id);
      if (annuallyDescription == null) {
        break missingId;
      }

      id = BuyDialogIds.annually_pb;
      ProgressBar annuallyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (annuallyProgressBar == null) {
        break missingId;
      }

      id = BuyDialogIds.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = BuyDialogIds.close_btn;
      ClickableImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = BuyDialogIds.discount;
      FrameLayout discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = BuyDialogIds.discount_bottom;
      TextView discountBottom = ViewBindings.findChildViewById(rootView, id);
      if (discountBottom == null) {
        break missingId;
      }

      // The guideline lookups are checked like every other required view, so a layout without them
      // fails here.
      id = BuyDialogIds.discount_gl_bottom;
      Guideline discountGlBottom = ViewBindings.findChildViewById(rootView, id);
      if (discountGlBottom == null) {
        break missingId;
      }

      id = BuyDialogIds.discount_gl_left;
      Guideline discountGlLeft = ViewBindings.findChildViewById(rootView, id);
      if (discountGlLeft == null) {
        break missingId;
      }

      id = BuyDialogIds.discount_gl_right;
      Guideline discountGlRight = ViewBindings.findChildViewById(rootView, id);
      if (discountGlRight == null) {
        break missingId;
      }

      id = BuyDialogIds.discount_gl_top;
      Guideline discountGlTop = ViewBindings.findChildViewById(rootView, id);
      if (discountGlTop == null) {
        break missingId;
      }

      id = BuyDialogIds.discount_top;
      TextView discountTop = ViewBindings.findChildViewById(rootView, id);
      if (discountTop == null) {
        break missingId;
      }

      id = BuyDialogIds.info_gl_bottom;
      Guideline infoGlBottom = ViewBindings.findChildViewById(rootView, id);
      if (infoGlBottom == null) {
        break missingId;
      }

      id = BuyDialogIds.info_gl_left;
      Guideline infoGlLeft = ViewBindings.findChildViewById(rootView, id);
      if (infoGlLeft == null) {
        break missingId;
      }

      id = BuyDialogIds.info_gl_right;
      Guideline infoGlRight = ViewBindings.findChildViewById(rootView, id);
      if (infoGlRight == null) {
        break missingId;
      }

      id = BuyDialogIds.info_gl_top;
      Guideline infoGlTop = ViewBindings.findChildViewById(rootView, id);
      if (infoGlTop == null) {
        break missingId;
      }

      id = BuyDialogIds.monthly_buy_btn;
      Button monthlyBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBuyBtn == null) {
        break missingId;
      }

      id = BuyDialogIds.monthly_description;
      TextView monthlyDescription = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDescription == null) {
        break missingId;
      }

      id = BuyDialogIds.monthly_pb;
      ProgressBar monthlyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (monthlyProgressBar == null) {
        break missingId;
      }

      // subtitle and titleBg may be absent
      id = BuyDialogIds.subtitle;
      // No null check follows, so a missing subtitle gives a binding whose subtitle field is null
      // instead of an error.
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);

      id = BuyDialogIds.timer;
      ClockTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = BuyDialogIds.title_bg;
      // Like subtitle, a missing title background is allowed and leaves titleBg null.
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);

      id = BuyDialogIds.title_bottom;
      TextView titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = BuyDialogIds.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new SubscriptionDiscountOfferBinding((FrameLayout) rootView, annuallyBuyBtn,
          annuallyDescription, annuallyProgressBar, bg, closeBtn, discount, discountBottom,
          discountGlBottom, discountGlLeft, discountGlRight, discountGlTop, discountTop,
          infoGlBottom, infoGlLeft, infoGlRight, infoGlTop, monthlyBuyBtn, monthlyDescription,
          monthlyProgressBar, subtitle, timer, titleBg, titleBottom, titleTop);
    }
    // getResourceName turns the last tried id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
