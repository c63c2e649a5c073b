/*
 * Binds the subscription offer item: a ConstraintLayout root with a clickable background image, a
 * discount frame, a clickable discount background, top and bottom discount texts, a clickable
 * free-vip text and a clock timer. bind resolves the seven children in field order and returns a
 * binding only when every one is found; the first absent view ends the search and is named in the
 * thrown NullPointerException. Both inflate overloads reach bind, so callers of either get the
 * same checks.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class SubscriptionOfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView bg;

  @NonNull
  public final FrameLayout discount;

  @NonNull
  public final ClickableImageView discountBg;

  @NonNull
  public final ClickableTextView discountBottom;

  @NonNull
  public final ClickableTextView discountTop;

  @NonNull
  public final ClickableTextView freeVip;

  /**
   * Other bindings here use the same timer id with TimerTextView; the declared type decides which
   * class the found view must be.
   */
  @NonNull
  public final ClockTimer timer;

  private SubscriptionOfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView bg, @NonNull FrameLayout discount,
      @NonNull ClickableImageView discountBg, @NonNull ClickableTextView discountBottom,
      @NonNull ClickableTextView discountTop, @NonNull ClickableTextView freeVip,
      @NonNull ClockTimer timer) {
    this.rootView = rootView;
    this.bg = bg;
    this.discount = discount;
    this.discountBg = discountBg;
    this.discountBottom = discountBottom;
    this.discountTop = discountTop;
    this.freeVip = freeVip;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView then attaches it only on request, and a null parent with a true flag throws.
    View root = inflater.inflate(ViewIdResources.subscription_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionOfferItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Seven lookups share one error path; for example, with discount_top and free_vip both absent,
    // the search stops at discount_top, so that is the only name reported.
    missingId: {
      id = AppResourceIds.bg;
      ClickableImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = AppResourceIds.discount;
      FrameLayout discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = AppResourceIds.discount_bg;
      ClickableImageView discountBg = ViewBindings.findChildViewById(rootView, id);
      if (discountBg == null) {
        break missingId;
      }

      id = AppResourceIds.discount_bottom;
      ClickableTextView discountBottom = ViewBindings.findChildViewById(rootView, id);
      if (discountBottom == null) {
        break missingId;
      }

      id = AppResourceIds.discount_top;
      ClickableTextView discountTop = ViewBindings.findChildViewById(rootView, id);
      if (discountTop == null) {
        break missingId;
      }

      id = AppResourceIds.free_vip;
      ClickableTextView freeVip = ViewBindings.findChildViewById(rootView, id);
      if (freeVip == null) {
        break missingId;
      }

      id = AppResourceIds.timer;
      // If a view with the timer id exists but is not a ClockTimer, the assignment throws
      // ClassCastException rather than taking the break path.
      ClockTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new SubscriptionOfferItemBinding((ConstraintLayout) rootView, bg, discount,
          discountBg, discountBottom, discountTop, freeVip, timer);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
