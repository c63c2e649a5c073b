/*
 * Binds an offer dialog made of two guidelines, two image views and three included sections, each
 * included section wrapped in its own nested binding. bind looks up views in field order. The
 * close button, background, the three includes and the end guideline are required. The center
 * guideline is optional and stays null when the layout has no such id. Each include is found by
 * its id here and then handed to the nested binding's bind, which resolves that section's own
 * children.
 */
package app.binding.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.OfferLayouts;
import app.res.OfferViewIds;

public final class FragmentDialogObdeVikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout lacks this id; callers must check before use.
   */
  @Nullable
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView obdeVikBg;

  /**
   * A nested binding whose root is the view found under the codes_offer_coupon_bottom id.
   */
  @NonNull
  public final ObdeVikCouponBottomBinding couponBottom;

  @NonNull
  public final ObdeVikCouponTopBinding couponTop;

  @NonNull
  public final ObdeVikFooterBinding footer;

  @NonNull
  public final Guideline endVerticalGuideline;

  private FragmentDialogObdeVikBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline centerVerticalGuideline, @NonNull ImageView close,
      @NonNull ImageView obdeVikBg, @NonNull ObdeVikCouponBottomBinding couponBottom,
      @NonNull ObdeVikCouponTopBinding couponTop, @NonNull ObdeVikFooterBinding footer,
      @NonNull Guideline endVerticalGuideline) {
    this.rootView = rootView;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.close = close;
    this.obdeVikBg = obdeVikBg;
    this.couponBottom = couponBottom;
    this.couponTop = couponTop;
    this.footer = footer;
    this.endVerticalGuideline = endVerticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogObdeVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogObdeVikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching is done
    // manually below and needs a non-null parent.
    View root = inflater.inflate(OfferLayouts.fragment_dialog_codes_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogObdeVikBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Looked up without storing id or checking for null, so a missing center guideline never
      // stops binding.
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, OfferViewIds.center_vertical_guideline);

      id = OfferViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = OfferViewIds.codes_offer_bg;
      ImageView obdeVikBg = ViewBindings.findChildViewById(rootView, id);
      if (obdeVikBg == null) {
        break missingId;
      }

      id = OfferViewIds.codes_offer_coupon_bottom;
      View couponBottom = ViewBindings.findChildViewById(rootView, id);
      if (couponBottom == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so the top coupon, footer and end guideline
      // are searched only after the bottom section is bound.
      ObdeVikCouponBottomBinding binding_couponBottom = ObdeVikCouponBottomBinding.bind(couponBottom);

      id = OfferViewIds.codes_offer_coupon_top;
      View couponTop = ViewBindings.findChildViewById(rootView, id);
      if (couponTop == null) {
        break missingId;
      }
      ObdeVikCouponTopBinding binding_couponTop = ObdeVikCouponTopBinding.bind(couponTop);

      id = OfferViewIds.codes_offer_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ObdeVikFooterBinding binding_footer = ObdeVikFooterBinding.bind(footer);

      // Unlike the center guideline, this one is required. If every earlier view exists but this
      // one does not, id still holds end_vertical_guideline and the error names it.
      id = OfferViewIds.end_vertical_guideline;
      Guideline endVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endVerticalGuideline == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new FragmentDialogObdeVikBinding((ConstraintLayout) rootView,
          centerVerticalGuideline, close, obdeVikBg, binding_couponBottom, binding_couponTop,
          binding_footer, endVerticalGuideline);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
