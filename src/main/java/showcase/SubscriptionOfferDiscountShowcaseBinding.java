/*
 * Binds the showcase discount-offer layout: a background, an icon, a text view and a timer text
 * view. inflate builds the tree from Layouts.showcase_subscription_offer_discount and bind finds
 * the four children by id in that order. The private constructor runs only after all four are
 * found, so a returned binding has no null fields. Otherwise the first missing child is named in a
 * NullPointerException.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class SubscriptionOfferDiscountShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView bg;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final ClickableTextView text;

  @NonNull
  public final TimerTextView timer;

  /**
   * Only bind reaches this, with every view already null-checked.
   */
  private SubscriptionOfferDiscountShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView bg, @NonNull ClickableImageView icon,
      @NonNull ClickableTextView text, @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.bg = bg;
    this.icon = icon;
    this.text = text;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionOfferDiscountShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionOfferDiscountShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes the root's LayoutParams, and
    // attachToParent set to true with a null parent fails in addView.
    View root = inflater.inflate(Layouts.showcase_subscription_offer_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionOfferDiscountShowcaseBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, leaving its id for the message. With text and timer both
    // missing, only text is reported, since timer is never searched.
    missingId: {
      id = Ids.bg;
      ClickableImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Ids.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.text;
      ClickableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = Ids.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Casting the root happens last; a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new SubscriptionOfferDiscountShowcaseBinding((ConstraintLayout) rootView, bg, icon,
          text, timer);
    }
    // getResourceName gives the package:type/entry name of the id where binding stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
