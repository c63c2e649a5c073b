/*
 * Holds typed references to every view of the conversion offer dialog layout, so the dialog code
 * reaches them as fields. inflate creates the view tree from the fragment_dialog_conversion_offer
 * layout, attaches it to the parent when asked, and hands it to bind. bind looks up eighteen child
 * views by ID in a fixed order and builds the binding only if all of them are found. Otherwise it
 * throws a NullPointerException that names the first missing ID. The root is kept as a
 * ConstraintLayout and returned through getRoot for RootViewHolder callers.
 */
package com.jaldavo.sdk.internal;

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

import com.rentania.utils.MovingBitmapShimmerFrame;
import androidx.viewbinding.ViewBindings;

public final class DialogBraneDorBinding implements RootViewHolder {
   /**
    * Root of the bound layout, private and reachable only through getRoot. bind gets it by casting
    * the view passed in, so it is the same object the caller bound.
    */
   @NonNull
   private final ConstraintLayout root;
   @NonNull
   public final ImageView background;
   @NonNull
   public final View border;
   @NonNull
   public final View borderBottom;
   @NonNull
   public final Button buyButton;
   @NonNull
   public final MovingBitmapShimmerFrame buyShimmer;
   @NonNull
   public final FrameLayout cardsContainer;
   @NonNull
   public final ImageView closeButton;
   @NonNull
   public final TextView description;
   @NonNull
   public final ImageView discountIcon;
   @NonNull
   public final TextView oldPrice;
   @NonNull
   public final ProgressBar priceProgress;
   @NonNull
   public final Button refuseButton;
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
    * Private, so instances come only from bind, which calls it after every lookup has succeeded.
    * For that reason the constructor performs no checks of its own.
    */
   private DialogBraneDorBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView background,
      @NonNull View border,
      @NonNull View borderBottom,
      @NonNull Button buyButton,
      @NonNull MovingBitmapShimmerFrame buyShimmer,
      @NonNull FrameLayout cardsContainer,
      @NonNull ImageView closeButton,
      @NonNull TextView description,
      @NonNull ImageView discountIcon,
      @NonNull TextView oldPrice,
      @NonNull ProgressBar priceProgress,
      @NonNull Button refuseButton,
      @NonNull View ribbonVerticalAnchor,
      @NonNull RelativeLayout secondStep,
      @NonNull View secondStepBg,
      @NonNull TextView subtitle,
      @NonNull TextView timer,
      @NonNull TextView title
   ) {
      this.root = root;
      this.background = background;
      this.border = border;
      this.borderBottom = borderBottom;
      this.buyButton = buyButton;
      this.buyShimmer = buyShimmer;
      this.cardsContainer = cardsContainer;
      this.closeButton = closeButton;
      this.description = description;
      this.discountIcon = discountIcon;
      this.oldPrice = oldPrice;
      this.priceProgress = priceProgress;
      this.refuseButton = refuseButton;
      this.ribbonVerticalAnchor = ribbonVerticalAnchor;
      this.secondStep = secondStep;
      this.secondStepBg = secondStepBg;
      this.subtitle = subtitle;
      this.timer = timer;
      this.title = title;
   }

   /**
    * Requires rootView to be the layout's root ConstraintLayout, since the success path casts it.
    * The nesting makes the lookups run strictly in field order, background first and title last,
    * and the first null ends the search. A widget of the wrong type under an expected ID throws
    * ClassCastException at its cast instead of the missing-view error.
    */
   @NonNull
   public static DialogBraneDorBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup rather than kept in separate locals. After a failed
      // lookup it therefore still holds the ID of the missing view, which the error path reports.
      int id = ViewIds4.background;
      // findChildViewById returns null when no descendant of rootView carries the ID, which is
      // what each following if tests.
      ImageView backgroundView = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (backgroundView != null) {
         id = ViewIds4.border;
         View borderView = ViewBindings.findChildViewById(rootView, id);
         if (borderView != null) {
            id = ViewIds4.border_bottom;
            View borderBottomView = ViewBindings.findChildViewById(rootView, id);
            if (borderBottomView != null) {
               id = ViewIds4.buy;
               Button buyView = (Button)ViewBindings.findChildViewById(rootView, id);
               if (buyView != null) {
                  id = ViewIds4.buy_shimmer;
                  MovingBitmapShimmerFrame buyShimmerView = (MovingBitmapShimmerFrame)ViewBindings.findChildViewById(rootView, id);
                  if (buyShimmerView != null) {
                     id = ViewIds4.cards_container;
                     FrameLayout cardsContainerView = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                     if (cardsContainerView != null) {
                        id = ViewIds4.close;
                        ImageView closeView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (closeView != null) {
                           id = ViewIds4.description;
                           TextView descriptionView = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (descriptionView != null) {
                              id = ViewIds4.discount_icon;
                              ImageView discountIconView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                              if (discountIconView != null) {
                                 id = ViewIds4.old_price;
                                 TextView oldPriceView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (oldPriceView != null) {
                                    id = ViewIds4.price_progress;
                                    ProgressBar priceProgressView = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                                    if (priceProgressView != null) {
                                       id = ViewIds4.refuse;
                                       Button refuseView = (Button)ViewBindings.findChildViewById(rootView, id);
                                       if (refuseView != null) {
                                          id = ViewIds4.ribbon_vertical_anchor;
                                          View ribbonVerticalAnchorView = ViewBindings.findChildViewById(rootView, id);
                                          if (ribbonVerticalAnchorView != null) {
                                             id = ViewIds4.second_step;
                                             RelativeLayout secondStepView = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                             if (secondStepView != null) {
                                                id = ViewIds4.second_step_bg;
                                                View secondStepBgView = ViewBindings.findChildViewById(rootView, id);
                                                if (secondStepBgView != null) {
                                                   id = ViewIds4.subtitle;
                                                   TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (subtitleView != null) {
                                                      id = ViewIds4.timer;
                                                      TextView timerView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                      if (timerView != null) {
                                                         id = ViewIds4.title;
                                                         TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                         if (titleView != null) {
                                                            // Reached only when all eighteen lookups succeeded.
                                                            // The views are passed in the constructor's
                                                            // parameter order, which must line up with the field
                                                            // assignments.
                                                            return new DialogBraneDorBinding(
                                                               (ConstraintLayout)rootView,
                                                               backgroundView,
                                                               borderView,
                                                               borderBottomView,
                                                               buyView,
                                                               buyShimmerView,
                                                               cardsContainerView,
                                                               closeView,
                                                               descriptionView,
                                                               discountIconView,
                                                               oldPriceView,
                                                               priceProgressView,
                                                               refuseView,
                                                               ribbonVerticalAnchorView,
                                                               secondStepView,
                                                               secondStepBgView,
                                                               subtitleView,
                                                               timerView,
                                                               titleView
                                                            );
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Every failed check falls through to here. For example, if the layout lacked the timer
      // view, the earlier lookups pass, id equals ViewIds4.timer, and the message names the timer
      // resource. getResourceName throws Resources.NotFoundException if the ID is unknown to the
      // resources.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with attachToRoot false even when attachToParent is true. The parent still supplies
    * layout parameters, but with true LayoutInflater would return the parent instead of the new
    * view, and bind needs the dialog's own root.
    */
   @NonNull
   public static DialogBraneDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutResources3.fragment_dialog_conversion_offer, parent, false);
      // parent may be null only when attachToParent is false; with true and a null parent, addView
      // throws NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      // bind searches from the inflated view rather than from parent, so it sees the same tree
      // whether or not the view was attached.
      return bind(view);
   }

   /**
    * Satisfies RootViewHolder by returning the view that was passed to bind, which for inflate is
    * the newly inflated layout.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
