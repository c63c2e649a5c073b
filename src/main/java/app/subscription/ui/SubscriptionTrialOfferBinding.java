/*
 * Holds typed references to the views of the subscription trial offer layout, whose root must be a
 * FrameLayout, plus a nested SubscriptionTrialOfferTimerBinding for its timer block. bind looks up
 * children by ID in a fixed order. Nine lookups are required, and a missing one, or a missing
 * child inside the timer block, ends in a NullPointerException naming the ID. Seven lookups are
 * optional and store null when the view is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import subscription.SubscriptionIds;
import subscription.SubscriptionLayouts;

public final class SubscriptionTrialOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView buyDescription;

  @NonNull
  public final ProgressBar buyProgressBar;

  @NonNull
  public final ClickableImageView closeButton;

  /**
   * The nullable fields here hold whatever the unchecked lookup returned; callers must test them
   * before use.
   */
  @Nullable
  public final ImageView infoBackground;

  @Nullable
  public final ImageView infoBottomBackground;

  @NonNull
  public final Guideline infoGuidelineLeft;

  @NonNull
  public final Guideline infoGuidelineRight;

  @Nullable
  public final Guideline infoGuidelineTop;

  @Nullable
  public final ConstraintLayout infoTop;

  @NonNull
  public final TextView infoTopTitle;

  /**
   * Built from the view with the timer ID rather than stored as a single widget, so its own fields
   * give access to the block's children.
   */
  @NonNull
  public final SubscriptionTrialOfferTimerBinding timerBinding;

  @Nullable
  public final TextView title;

  @Nullable
  public final ImageView titleBackground;

  @Nullable
  public final TextView titleBottom;

  /**
   * Private; bind supplies every argument, with the required ones already checked.
   */
  private SubscriptionTrialOfferBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView background, @NonNull Button buyButton, @NonNull TextView buyDescription,
      @NonNull ProgressBar buyProgressBar, @NonNull ClickableImageView closeButton,
      @Nullable ImageView infoBackground, @Nullable ImageView infoBottomBackground,
      @NonNull Guideline infoGuidelineLeft, @NonNull Guideline infoGuidelineRight,
      @Nullable Guideline infoGuidelineTop, @Nullable ConstraintLayout infoTop,
      @NonNull TextView infoTopTitle, @NonNull SubscriptionTrialOfferTimerBinding timerBinding,
      @Nullable TextView title, @Nullable ImageView titleBackground,
      @Nullable TextView titleBottom) {
    this.rootLayout = rootLayout;
    this.background = background;
    this.buyButton = buyButton;
    this.buyDescription = buyDescription;
    this.buyProgressBar = buyProgressBar;
    this.closeButton = closeButton;
    this.infoBackground = infoBackground;
    this.infoBottomBackground = infoBottomBackground;
    this.infoGuidelineLeft = infoGuidelineLeft;
    this.infoGuidelineRight = infoGuidelineRight;
    this.infoGuidelineTop = infoGuidelineTop;
    this.infoTop = infoTop;
    this.infoTopTitle = infoTopTitle;
    this.timerBinding = timerBinding;
    this.title = title;
    this.titleBackground = titleBackground;
    this.titleBottom = titleBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubscriptionTrialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionTrialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(SubscriptionLayouts.subscription_trial_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionTrialOfferBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID;
    // optional views may stay null.
    int id;
    // After a break, id holds the ID of the first required view that was not found, since each
    // lookup sets it first.
    missingId: {
      id = SubscriptionIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = SubscriptionIds.buy_btn;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = SubscriptionIds.buy_description;
      TextView buyDescription = ViewBindings.findChildViewById(rootView, id);
      if (buyDescription == null) {
        break missingId;
      }

      id = SubscriptionIds.buy_pb;
      ProgressBar buyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buyProgressBar == null) {
        break missingId;
      }

      id = SubscriptionIds.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Optional lookups set id too, but a later required lookup resets it before any break, so
      // they never appear in the error.
      id = SubscriptionIds.info_bg;
      ImageView infoBackground = ViewBindings.findChildViewById(rootView, id);

      id = SubscriptionIds.info_bottom_bg;
      ImageView infoBottomBackground = ViewBindings.findChildViewById(rootView, id);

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

      id = SubscriptionIds.info_top;
      ConstraintLayout infoTop = ViewBindings.findChildViewById(rootView, id);

      id = SubscriptionIds.info_top_title;
      TextView infoTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTopTitle == null) {
        break missingId;
      }

      id = SubscriptionIds.timer;
      // Kept as a plain View because it is only handed to the nested binding, which checks and
      // casts the timer block's own children.
      View timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming a missing child of the timer
      // block, or ClassCastException if this view is not a ConstraintLayout; either escapes this
      // method unchanged.
      SubscriptionTrialOfferTimerBinding timerBinding = SubscriptionTrialOfferTimerBinding.bind(timer);

      // The last three lookups are optional, so once the timer block binds, bind can no longer
      // fail on a missing view.
      id = SubscriptionIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);

      id = SubscriptionIds.title_bg;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);

      id = SubscriptionIds.title_bottom;
      TextView titleBottom = ViewBindings.findChildViewById(rootView, id);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SubscriptionTrialOfferBinding((FrameLayout) rootView, background, buyButton,
          buyDescription, buyProgressBar, closeButton, infoBackground, infoBottomBackground,
          infoGuidelineLeft, infoGuidelineRight, infoGuidelineTop, infoTop, infoTopTitle,
          timerBinding, title, titleBackground, titleBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
