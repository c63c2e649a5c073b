/*
 * Holds typed references to the views of the subscription discount offer layout, whose root must
 * be a FrameLayout: buy buttons, descriptions and progress bars for two offers, discount and title
 * texts, a ClockTimer, a close button and constraint guidelines. inflate builds the tree and
 * passes it to bind, which looks up each child by ID in a fixed order. Twenty-two lookups are
 * required and end the search with a NullPointerException naming the first missing ID. subtitle
 * and title_bg are stored as found, null or not.
 */
package app.subscription.ui;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import subscription.SubscriptionIds;
import subscription.SubscriptionLayouts;

public final class SubscriptionDiscountOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final Button annuallyBuyButton;

  @NonNull
  public final TextView annuallyDescription;

  @NonNull
  public final ProgressBar annuallyProgressBar;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final FrameLayout discountLayout;

  @NonNull
  public final TextView discountBottom;

  @NonNull
  public final Guideline discountGuidelineBottom;

  @NonNull
  public final Guideline discountGuidelineLeft;

  @NonNull
  public final Guideline discountGuidelineRight;

  @NonNull
  public final Guideline discountGuidelineTop;

  @NonNull
  public final TextView discountTop;

  @NonNull
  public final Guideline infoGuidelineBottom;

  @NonNull
  public final Guideline infoGuidelineLeft;

  @NonNull
  public final Guideline infoGuidelineRight;

  @NonNull
  public final Guideline infoGuidelineTop;

  @NonNull
  public final Button monthlyBuyButton;

  @NonNull
  public final TextView monthlyDescription;

  @NonNull
  public final ProgressBar monthlyProgressBar;

  /**
   * Null when the inflated layout has no view with the subtitle ID; bind does not check it, so
   * callers must test it before use.
   */
  @Nullable
  public final TextView subtitle;

  @NonNull
  public final ClockTimer timer;

  /**
   * Like subtitle, this may be null, because bind stores the lookup result without a check.
   */
  @Nullable
  public final ImageView titleBackground;

  @NonNull
  public final TextView titleBottom;

  @NonNull
  public final TextView titleTop;

  /**
   * Private and reached only from bind after each required argument was checked, so only subtitle
   * and titleBackground can arrive null.
   */
  private SubscriptionDiscountOfferBinding(@NonNull FrameLayout rootLayout,
      @NonNull Button annuallyBuyButton, @NonNull TextView annuallyDescription,
      @NonNull ProgressBar annuallyProgressBar, @NonNull ImageView background,
      @NonNull ClickableImageView closeButton, @NonNull FrameLayout discountLayout,
      @NonNull TextView discountBottom, @NonNull Guideline discountGuidelineBottom,
      @NonNull Guideline discountGuidelineLeft, @NonNull Guideline discountGuidelineRight,
      @NonNull Guideline discountGuidelineTop, @NonNull TextView discountTop,
      @NonNull Guideline infoGuidelineBottom, @NonNull Guideline infoGuidelineLeft,
      @NonNull Guideline infoGuidelineRight, @NonNull Guideline infoGuidelineTop,
      @NonNull Button monthlyBuyButton, @NonNull TextView monthlyDescription,
      @NonNull ProgressBar monthlyProgressBar, @Nullable TextView subtitle,
      @NonNull ClockTimer timer, @Nullable ImageView titleBackground,
      @NonNull TextView titleBottom, @NonNull TextView titleTop) {
    this.rootLayout = rootLayout;
    this.annuallyBuyButton = annuallyBuyButton;
    this.annuallyDescription = annuallyDescription;
    this.annuallyProgressBar = annuallyProgressBar;
    this.background = background;
    this.closeButton = closeButton;
    this.discountLayout = discountLayout;
    this.discountBottom = discountBottom;
    this.discountGuidelineBottom = discountGuidelineBottom;
    this.discountGuidelineLeft = discountGuidelineLeft;
    this.discountGuidelineRight = discountGuidelineRight;
    this.discountGuidelineTop = discountGuidelineTop;
    this.discountTop = discountTop;
    this.infoGuidelineBottom = infoGuidelineBottom;
    this.infoGuidelineLeft = infoGuidelineLeft;
    this.infoGuidelineRight = infoGuidelineRight;
    this.infoGuidelineTop = infoGuidelineTop;
    this.monthlyBuyButton = monthlyBuyButton;
    this.monthlyDescription = monthlyDescription;
    this.monthlyProgressBar = monthlyProgressBar;
    this.subtitle = subtitle;
    this.timer = timer;
    this.titleBackground = titleBackground;
    this.titleBottom = titleBottom;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubscriptionDiscountOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDiscountOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; adding to it happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(SubscriptionLayouts.subscription_discount_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDiscountOfferBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID;
    // optional views may stay null.
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID that failed; with
    // both close_btn and timer missing, the error names close_btn because the later lookups never
    // run.
    missingId: {
      id = SubscriptionIds.annually_buy_btn;
      Button annuallyBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (annuallyBuyButton == null) {
        break missingId;
      }

      id = SubscriptionIds.annually_description;
      TextView annuallyDescription = ViewBindings.findChildViewById(rootView, id);
      if (annuallyDescription == null) {
        break missingId;
      }

      id = SubscriptionIds.annually_pb;
      ProgressBar annuallyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (annuallyProgressBar == null) {
        break missingId;
      }

      id = SubscriptionIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = SubscriptionIds.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = SubscriptionIds.discount;
      FrameLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = SubscriptionIds.discount_bottom;
      TextView discountBottom = ViewBindings.findChildViewById(rootView, id);
      if (discountBottom == null) {
        break missingId;
      }

      // The four discount and four info guidelines are required just like visible views; a layout
      // lacking any of them fails bind.
      id = SubscriptionIds.discount_gl_bottom;
      Guideline discountGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (discountGuidelineBottom == null) {
        break missingId;
      }

      id = SubscriptionIds.discount_gl_left;
      Guideline discountGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (discountGuidelineLeft == null) {
        break missingId;
      }

      id = SubscriptionIds.discount_gl_right;
      Guideline discountGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (discountGuidelineRight == null) {
        break missingId;
      }

      id = SubscriptionIds.discount_gl_top;
      Guideline discountGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (discountGuidelineTop == null) {
        break missingId;
      }

      id = SubscriptionIds.discount_top;
      TextView discountTop = ViewBindings.findChildViewById(rootView, id);
      if (discountTop == null) {
        break missingId;
      }

      id = SubscriptionIds.info_gl_bottom;
      Guideline infoGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (infoGuidelineBottom == null) {
        break missingId;
      }

      id = SubscriptionIds.info_gl_left;
      Guideline infoGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (infoGuidelineLeft == null) {
        break missingId;
      }

      id = SubscriptionIds.info_gl_right;
      Guideline infoGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (infoGuidelineRight == null) {
        break missingId;
      }

      id = SubscriptionIds.info_gl_top;
      Guideline infoGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (infoGuidelineTop == null) {
        break missingId;
      }

      id = SubscriptionIds.monthly_buy_btn;
      Button monthlyBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBuyButton == null) {
        break missingId;
      }

      id = SubscriptionIds.monthly_description;
      TextView monthlyDescription = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDescription == null) {
        break missingId;
      }

      id = SubscriptionIds.monthly_pb;
      ProgressBar monthlyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (monthlyProgressBar == null) {
        break missingId;
      }

      // No null check here: a missing subtitle leaves the field null instead of failing bind.
      id = SubscriptionIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);

      // id is reassigned before this lookup, so a missing timer is reported by its own ID rather
      // than by subtitle's.
      id = SubscriptionIds.timer;
      ClockTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = SubscriptionIds.title_bg;
      // Optional as well; the next required lookup resets id before any break can use it.
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);

      id = SubscriptionIds.title_bottom;
      TextView titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = SubscriptionIds.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new SubscriptionDiscountOfferBinding((FrameLayout) rootView, annuallyBuyButton,
          annuallyDescription, annuallyProgressBar, background, closeButton, discountLayout,
          discountBottom, discountGuidelineBottom, discountGuidelineLeft, discountGuidelineRight,
          discountGuidelineTop, discountTop, infoGuidelineBottom, infoGuidelineLeft,
          infoGuidelineRight, infoGuidelineTop, monthlyBuyButton, monthlyDescription,
          monthlyProgressBar, subtitle, timer, titleBackground, titleBottom, titleTop);
    }
    // Turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
