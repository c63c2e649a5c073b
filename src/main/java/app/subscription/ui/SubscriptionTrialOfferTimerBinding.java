/*
 * Holds typed references to the four children of the trial offer's timer block (background,
 * border, ClockView and TimerTextView) under a ConstraintLayout root. It can be inflated from its
 * own layout or bound to an existing view; SubscriptionTrialOfferBinding calls bind on the view it
 * found with the timer ID. All four lookups are required, and the first missing one causes a
 * NullPointerException naming its ID.
 */
package app.subscription.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.TimerTextView;

import subscription.SubscriptionIds;
import subscription.SubscriptionLayouts;

public final class SubscriptionTrialOfferTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ClockView clock;

  @NonNull
  public final TimerTextView timer;

  private SubscriptionTrialOfferTimerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView background, @NonNull ImageView border, @NonNull ClockView clock,
      @NonNull TimerTextView timer) {
    this.rootLayout = rootLayout;
    this.background = background;
    this.border = border;
    this.clock = clock;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubscriptionTrialOfferTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionTrialOfferTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(SubscriptionLayouts.subscription_trial_offer_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionTrialOfferTimerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // If rootView is not a ViewGroup, findChildViewById finds nothing, so the first lookup, bg, is
    // reported missing.
    missingId: {
      id = SubscriptionIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = SubscriptionIds.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = SubscriptionIds.clock;
      ClockView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // The outer binding passes in a root that carries this same timer ID; findChildViewById
      // searches only the children of rootView, so this lookup cannot return the root itself.
      id = SubscriptionIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SubscriptionTrialOfferTimerBinding((ConstraintLayout) rootView, background, border,
          clock, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
