/*
 * Gives typed access to the eighteen views of an offer dialog whose root is a ConstraintLayout.
 * The inflate overloads build the tree from the layout resource and call bind. bind looks up each
 * view by id in field order and stops at the first missing one. Every field is required, so a
 * returned instance never holds null. A few ids are bound as plain View, which accepts any view
 * class; the others must match their declared widget type or the assignment throws
 * ClassCastException.
 */
package app.binding.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.OfferLayouts;
import app.res.OfferViewIds;

import com.rentania.utils.MovingBitmapShimmerFrame;

/**
 * Only bind creates instances, so all fields refer into the same tree that getRoot returns.
 */
public final class FragmentDialogBraneDorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView border;

  /**
   * Typed as plain View, so the layout may use any view class for this id; bind checks only that
   * it is present.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final Button buy;

  /**
   * A custom view class; the view with the buy_shimmer id must be of this type for bind to
   * succeed.
   */
  @NonNull
  public final MovingBitmapShimmerFrame buyShimmer;

  @NonNull
  public final FrameLayout cardsContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final ProgressBar priceProgress;

  @NonNull
  public final Button refuse;

  /**
   * Plain View like borderBottom and secondStepBg, so only its presence matters to bind.
   */
  @NonNull
  public final View ribbonVerticalAnchor;

  /**
   * Must be a RelativeLayout in the layout, unlike secondStepBg, which may be any View.
   */
  @NonNull
  public final RelativeLayout secondStep;

  @NonNull
  public final View secondStepBg;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  private FragmentDialogBraneDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView border, @NonNull View borderBottom,
      @NonNull Button buy, @NonNull MovingBitmapShimmerFrame buyShimmer,
      @NonNull FrameLayout cardsContainer, @NonNull ImageView close,
      @NonNull TextView description, @NonNull ImageView discountIcon, @NonNull TextView oldPrice,
      @NonNull ProgressBar priceProgress, @NonNull Button refuse,
      @NonNull View ribbonVerticalAnchor, @NonNull RelativeLayout secondStep,
      @NonNull View secondStepBg, @NonNull TextView subtitle, @NonNull TextView timer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.border = border;
    this.borderBottom = borderBottom;
    this.buy = buy;
    this.buyShimmer = buyShimmer;
    this.cardsContainer = cardsContainer;
    this.close = close;
    this.description = description;
    this.discountIcon = discountIcon;
    this.oldPrice = oldPrice;
    this.priceProgress = priceProgress;
    this.refuse = refuse;
    this.ribbonVerticalAnchor = ribbonVerticalAnchor;
    this.secondStep = secondStep;
    this.secondStepBg = secondStepBg;
    this.subtitle = subtitle;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBraneDorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no parent-generated layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBraneDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent,
    // which bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(OfferLayouts.fragment_dialog_conversion_offer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBraneDorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // id always tracks the lookup in progress, so after a break it names the first absent view.
      // If background through buy are found but buy_shimmer is not, id is buy_shimmer and the
      // message reports it.
      id = OfferViewIds.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = OfferViewIds.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = OfferViewIds.border_bottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = OfferViewIds.buy;
      Button buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = OfferViewIds.buy_shimmer;
      MovingBitmapShimmerFrame buyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (buyShimmer == null) {
        break missingId;
      }

      id = OfferViewIds.cards_container;
      FrameLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      // Views are checked in sequence, so when several are missing only the earliest one in this
      // order is reported.
      id = OfferViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = OfferViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = OfferViewIds.discount_icon;
      ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = OfferViewIds.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = OfferViewIds.price_progress;
      ProgressBar priceProgress = ViewBindings.findChildViewById(rootView, id);
      if (priceProgress == null) {
        break missingId;
      }

      id = OfferViewIds.refuse;
      Button refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = OfferViewIds.ribbon_vertical_anchor;
      View ribbonVerticalAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ribbonVerticalAnchor == null) {
        break missingId;
      }

      id = OfferViewIds.second_step;
      RelativeLayout secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = OfferViewIds.second_step_bg;
      View secondStepBg = ViewBindings.findChildViewById(rootView, id);
      if (secondStepBg == null) {
        break missingId;
      }

      id = OfferViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = OfferViewIds.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = OfferViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDialogBraneDorBinding((ConstraintLayout) rootView, background,
          border, borderBottom, buy, buyShimmer, cardsContainer, close, description, discountIcon,
          oldPrice, priceProgress, refuse, ribbonVerticalAnchor, secondStep, secondStepBg, subtitle,
          timer, title);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
