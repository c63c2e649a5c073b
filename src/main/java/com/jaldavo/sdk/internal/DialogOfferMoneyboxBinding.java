/*
 * View binding for the moneybox offer dialog layout: it inflates that layout or wraps an existing
 * root, looks up twelve child views by id and exposes them as final fields. The nested
 * accumulated-label include is wrapped in its own MoneyboxLabelBinding. Both inflate overloads end
 * in bind, so a layout missing any required view fails when the binding is created rather than on
 * first use. getRoot returns the ConstraintLayout root.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.offer.MoneyboxProgressBar;
import com.rentania.utils.BitmapShimmerFrame;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOfferMoneyboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public views below are non-null for the binding's lifetime because bind refuses to build
   * the binding when any of them is absent.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final BitmapShimmerFrame confirmButtonShimmer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView discountLabel;

  @NonNull
  public final TextView discountTextDescription;

  @NonNull
  public final ImageView fullMoneyboxCoin;

  @NonNull
  public final ImageView moneyboxImage;

  @NonNull
  public final BitmapShimmerFrame moneyboxImageShimmer;

  /**
   * Binding of an included layout, not a plain view; it is created from the include's root during
   * bind.
   */
  @NonNull
  public final MoneyboxLabelBinding moneyboxLabelAccumulated;

  @NonNull
  public final MoneyboxProgressBar moneyboxProgressBar;

  @NonNull
  public final FrameLayout pigHolder;

  @NonNull
  public final FrameLayout popupBg;

  private DialogOfferMoneyboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull BitmapShimmerFrame confirmButtonShimmer,
      @NonNull TextView description, @NonNull ImageView discountLabel,
      @NonNull TextView discountTextDescription, @NonNull ImageView fullMoneyboxCoin,
      @NonNull ImageView moneyboxImage, @NonNull BitmapShimmerFrame moneyboxImageShimmer,
      @NonNull MoneyboxLabelBinding moneyboxLabelAccumulated,
      @NonNull MoneyboxProgressBar moneyboxProgressBar, @NonNull FrameLayout pigHolder,
      @NonNull FrameLayout popupBg) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmButtonShimmer = confirmButtonShimmer;
    this.description = description;
    this.discountLabel = discountLabel;
    this.discountTextDescription = discountTextDescription;
    this.fullMoneyboxCoin = fullMoneyboxCoin;
    this.moneyboxImage = moneyboxImage;
    this.moneyboxImageShimmer = moneyboxImageShimmer;
    this.moneyboxLabelAccumulated = moneyboxLabelAccumulated;
    this.moneyboxProgressBar = moneyboxProgressBar;
    this.pigHolder = pigHolder;
    this.popupBg = popupBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferMoneyboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent supplies layout parameters and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferMoneyboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout parameters
    // while the root is still returned; it is added by hand below if asked.
    View root = inflater.inflate(R.layout.fragment_dialog_offer_moneybox, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferMoneyboxBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just tried,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.confirm_btn;
      // findChildViewById searches the children of rootView, so an id carried by rootView itself
      // is not matched.
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_btn_shimmer;
      BitmapShimmerFrame confirmButtonShimmer = (BitmapShimmerFrame) ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonShimmer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount_label;
      ImageView discountLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discount_text_description;
      TextView discountTextDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountTextDescription == null) {
        break missingId;
      }

      id = R.id.full_moneybox_coin;
      ImageView fullMoneyboxCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullMoneyboxCoin == null) {
        break missingId;
      }

      id = R.id.moneybox_img;
      ImageView moneyboxImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moneyboxImage == null) {
        break missingId;
      }

      id = R.id.moneybox_img_shimmer;
      BitmapShimmerFrame moneyboxImageShimmer = (BitmapShimmerFrame) ViewBindings.findChildViewById(rootView, id);
      if (moneyboxImageShimmer == null) {
        break missingId;
      }

      id = R.id.moneybox_label_accumulated;
      View moneyboxLabelAccumulated = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxLabelAccumulated == null) {
        break missingId;
      }
      // The included root is wrapped by MoneyboxLabelBinding.bind before the remaining lookups
      // continue.
      MoneyboxLabelBinding binding_moneyboxLabelAccumulated = MoneyboxLabelBinding.bind(moneyboxLabelAccumulated);

      id = R.id.moneybox_progress_bar;
      MoneyboxProgressBar moneyboxProgressBar = (MoneyboxProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (moneyboxProgressBar == null) {
        break missingId;
      }

      id = R.id.pig_holder;
      FrameLayout pigHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pigHolder == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      FrameLayout popupBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new DialogOfferMoneyboxBinding((ConstraintLayout) rootView, confirmButton,
          confirmButtonShimmer, description, discountLabel, discountTextDescription,
          fullMoneyboxCoin, moneyboxImage, moneyboxImageShimmer, binding_moneyboxLabelAccumulated,
          moneyboxProgressBar, pigHolder, popupBg);
    }
    // getResourceName gives the package-qualified type and entry name of the id, so the message
    // names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
