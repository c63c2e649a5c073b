/*
 * Binds the showcase trial-offer layout: a background, an icon and a text view, found by the same
 * ids bg, icon and text as the discount offer layout but with no timer lookup. inflate builds the
 * tree from Layouts.showcase_subscription_offer_trial and bind checks each child before
 * constructing the holder. A missing child ends binding with a NullPointerException naming its
 * resource.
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

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class SubscriptionOfferTrialShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView bg;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final ClickableTextView text;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private SubscriptionOfferTrialShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView bg, @NonNull ClickableImageView icon,
      @NonNull ClickableTextView text) {
    this.rootView = rootView;
    this.bg = bg;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionOfferTrialShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionOfferTrialShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams to the inflater; the view is attached below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(Layouts.showcase_subscription_offer_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionOfferTrialShowcaseBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so a break reports the view that was just searched. For
    // example, a missing icon is named while text is never looked up.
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

      // The root cast runs only after all children were found and throws ClassCastException for a
      // root of another type.
      return new SubscriptionOfferTrialShowcaseBinding((ConstraintLayout) rootView, bg, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
