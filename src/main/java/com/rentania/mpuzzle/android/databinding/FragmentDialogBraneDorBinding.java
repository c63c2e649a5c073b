/*
 * Binds the fragment_dialog_conversion_offer layout, so the class name and the layout name differ,
 * and anything matching bindings to layouts by name must use this class. Nineteen views are
 * exposed: eighteen are found by id lookup, and content is the root itself, so content and getRoot
 * return the same ConstraintLayout. The inflate overloads delegate to bind, which stops at the
 * first missing id and throws with its resource name.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class FragmentDialogBraneDorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Typed as plain View, like borderBottom, ribbonVerticalAnchor and secondStepBg, so any view
   * class declared under this id is accepted.
   */
  @NonNull
  public final View border;

  @NonNull
  public final View borderBottom;

  @NonNull
  public final Button buy;

  /**
   * MovingBitmapShimmerFrame is an app class; the layout must declare this type or a subclass
   * under buy_shimmer, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MovingBitmapShimmerFrame buyShimmer;

  @NonNull
  public final FrameLayout cardsContainer;

  @NonNull
  public final ImageView close;

  /**
   * Not looked up by id: bind fills it with the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout content;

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

  @NonNull
  public final View ribbonVerticalAnchor;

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

  /**
   * Called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private FragmentDialogBraneDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull View border, @NonNull View borderBottom,
      @NonNull Button buy, @NonNull MovingBitmapShimmerFrame buyShimmer,
      @NonNull FrameLayout cardsContainer, @NonNull ImageView close,
      @NonNull ConstraintLayout content, @NonNull TextView description,
      @NonNull ImageView discountIcon, @NonNull TextView oldPrice, @NonNull ProgressBar priceProgress,
      @NonNull Button refuse, @NonNull View ribbonVerticalAnchor,
      @NonNull RelativeLayout secondStep, @NonNull View secondStepBg, @NonNull TextView subtitle,
      @NonNull TextView timer, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.border = border;
    this.borderBottom = borderBottom;
    this.buy = buy;
    this.buyShimmer = buyShimmer;
    this.cardsContainer = cardsContainer;
    this.close = close;
    this.content = content;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBraneDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_dialog_conversion_offer rather than a layout named after the class; parent
    // only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_conversion_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBraneDorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this fixed order, and a null result breaks out with id still holding the
    // failing constant; for example, a missing timer leaves id equal to R.id.timer, and title is
    // never checked.
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // Ids here come from several R classes: the app's, com.evrito.mopub.R and butterknife.R. A
      // lookup matches only on the integer value, so the layout must contain a view with each of
      // these ids.
      id = com.evrito.mopub.R.id.border;
      View border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.border_bottom;
      View borderBottom = rootView.findViewById(id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.buy;
      Button buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buy_shimmer;
      MovingBitmapShimmerFrame buyShimmer = rootView.findViewById(id);
      if (buyShimmer == null) {
        break missingId;
      }

      id = R.id.cards_container;
      FrameLayout cardsContainer = rootView.findViewById(id);
      if (cardsContainer == null) {
        break missingId;
      }

      // Typed as ImageView; ImageButton extends ImageView, so either class declared in the layout
      // under this id satisfies the assignment.
      id = com.evrito.mopub.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Set partway through the lookups; it cannot fail as a lookup, only as a cast if the root is
      // not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount_icon;
      ImageView discountIcon = rootView.findViewById(id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = rootView.findViewById(id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price_progress;
      ProgressBar priceProgress = rootView.findViewById(id);
      if (priceProgress == null) {
        break missingId;
      }

      id = R.id.refuse;
      Button refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.ribbon_vertical_anchor;
      View ribbonVerticalAnchor = rootView.findViewById(id);
      if (ribbonVerticalAnchor == null) {
        break missingId;
      }

      id = R.id.second_step;
      RelativeLayout secondStep = rootView.findViewById(id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.second_step_bg;
      View secondStepBg = rootView.findViewById(id);
      if (secondStepBg == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // The title id comes from the butterknife R class; the match is by integer value only, so
      // the layout must use an id with that value.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again here for rootView, so rootView and content hold the same reference.
      return new FragmentDialogBraneDorBinding((ConstraintLayout) rootView, background,
          border, borderBottom, buy, buyShimmer, cardsContainer, close, content, description,
          discountIcon, oldPrice, priceProgress, refuse, ribbonVerticalAnchor, secondStep,
          secondStepBg, subtitle, timer, title);
    }
    // Reached only through a break; the resource name of the failing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
