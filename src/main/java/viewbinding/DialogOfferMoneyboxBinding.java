/*
 * Holds typed references to the views of the moneybox offer dialog layout, each found by its id
 * once. The inflate overloads build the view tree from the layout resource and pass it to bind.
 * bind resolves twelve children in a fixed order and wraps the accumulated-label subtree in its
 * own MoneyboxLabelAccumulatedBinding. If any required child is absent, bind throws with the
 * resource name of the first missing id, so every built instance has all fields set. All fields
 * are final and are set only by the private constructor.
 */
package viewbinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.moneybox.res.MoneyboxIds;
import app.moneybox.res.MoneyboxLayouts;

import com.rentania.mpuzzle.android.widget.offer.MoneyboxProgressBar;
import com.rentania.utils.BitmapShimmerFrame;

public final class DialogOfferMoneyboxBinding implements ViewBinding {
  /**
   * The inflated layout root, private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView moneyboxImg;

  @NonNull
  public final BitmapShimmerFrame moneyboxImgShimmer;

  /**
   * A nested binding for the included accumulated-label layout rather than a raw view; its own
   * children were already checked when bind created it.
   */
  @NonNull
  public final MoneyboxLabelAccumulatedBinding moneyboxLabelAccumulated;

  @NonNull
  public final MoneyboxProgressBar moneyboxProgressBar;

  @NonNull
  public final FrameLayout pigHolder;

  @NonNull
  public final FrameLayout popupBg;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private DialogOfferMoneyboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull BitmapShimmerFrame confirmButtonShimmer,
      @NonNull TextView description, @NonNull ImageView discountLabel,
      @NonNull TextView discountTextDescription, @NonNull ImageView fullMoneyboxCoin,
      @NonNull ImageView moneyboxImg, @NonNull BitmapShimmerFrame moneyboxImgShimmer,
      @NonNull MoneyboxLabelAccumulatedBinding moneyboxLabelAccumulated,
      @NonNull MoneyboxProgressBar moneyboxProgressBar, @NonNull FrameLayout pigHolder,
      @NonNull FrameLayout popupBg) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmButtonShimmer = confirmButtonShimmer;
    this.description = description;
    this.discountLabel = discountLabel;
    this.discountTextDescription = discountTextDescription;
    this.fullMoneyboxCoin = fullMoneyboxCoin;
    this.moneyboxImg = moneyboxImg;
    this.moneyboxImgShimmer = moneyboxImgShimmer;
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
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferMoneyboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater can build layout params that
    // suit the parent without adding the view. The returned view is therefore the layout root,
    // which is what bind needs.
    View root = inflater.inflate(MoneyboxLayouts.fragment_dialog_offer_moneybox, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferMoneyboxBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      id = MoneyboxIds.confirm_btn;
      // findChildViewById searches the views under rootView and returns null when none has the id,
      // which takes the break below.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = MoneyboxIds.confirm_btn_shimmer;
      BitmapShimmerFrame confirmButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonShimmer == null) {
        break missingId;
      }

      id = MoneyboxIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = MoneyboxIds.discount_label;
      ImageView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = MoneyboxIds.discount_text_description;
      TextView discountTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountTextDescription == null) {
        break missingId;
      }

      id = MoneyboxIds.full_moneybox_coin;
      ImageView fullMoneyboxCoin = ViewBindings.findChildViewById(rootView, id);
      if (fullMoneyboxCoin == null) {
        break missingId;
      }

      id = MoneyboxIds.moneybox_img;
      ImageView moneyboxImg = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxImg == null) {
        break missingId;
      }

      id = MoneyboxIds.moneybox_img_shimmer;
      BitmapShimmerFrame moneyboxImgShimmer = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxImgShimmer == null) {
        break missingId;
      }

      id = MoneyboxIds.moneybox_label_accumulated;
      View moneyboxLabelAccumulated = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxLabelAccumulated == null) {
        break missingId;
      }
      // The included subtree is bound by its own bind, which throws for its own missing children
      // before the outer lookups that follow run. For example, a missing label_value is reported
      // even when popup_bg is also missing.
      MoneyboxLabelAccumulatedBinding binding_moneyboxLabelAccumulated = MoneyboxLabelAccumulatedBinding.bind(moneyboxLabelAccumulated);

      id = MoneyboxIds.moneybox_progress_bar;
      MoneyboxProgressBar moneyboxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxProgressBar == null) {
        break missingId;
      }

      id = MoneyboxIds.pig_holder;
      FrameLayout pigHolder = ViewBindings.findChildViewById(rootView, id);
      if (pigHolder == null) {
        break missingId;
      }

      id = MoneyboxIds.popup_bg;
      FrameLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogOfferMoneyboxBinding((ConstraintLayout) rootView, confirmButton,
          confirmButtonShimmer, description, discountLabel, discountTextDescription,
          fullMoneyboxCoin, moneyboxImg, moneyboxImgShimmer, binding_moneyboxLabelAccumulated,
          moneyboxProgressBar, pigHolder, popupBg);
    }
    // Reached only through a break, so id names the first missing view in lookup order. If both
    // description and popup_bg are absent, the message names description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
