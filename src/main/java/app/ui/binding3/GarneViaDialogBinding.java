/*
 * Gives typed, final references to the required children of the dialog_promo_bonus_coins layout,
 * so callers can reach them without their own lookups. Both inflate overloads inflate that layout
 * and pass its root to bind. bind finds each child by id, wraps the included loading view in a
 * LoadingDialogLayoutBinding, and builds the instance through the private constructor. No instance
 * is created unless every looked-up child was found; the first absent one stops bind with an
 * exception.
 */
package app.ui.binding3;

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

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class GarneViaDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root view here and as contentLayout, so both fields
   * refer to one ConstraintLayout object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView bonusDescriptionTxt;

  @NonNull
  public final ImageView bonusImg;

  @NonNull
  public final FrameLayout coinsLayout;

  @NonNull
  public final ImageView giftBgShineImg;

  @NonNull
  public final ImageView giftCardBackImg;

  @NonNull
  public final ImageView giftCardFrontImg;

  @NonNull
  public final ConstraintLayout giftCardFrontLayout;

  @NonNull
  public final FrameLayout giftCardLayout;

  /**
   * Nested binding built from the view found under gift_loading_layout, giving access to that
   * included layout's own children.
   */
  @NonNull
  public final LoadingDialogLayoutBinding giftLoadingBinding;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView giftShineImg;

  @NonNull
  public final TextView giftTitleTxt;

  @NonNull
  public final Button thankBtn;

  @NonNull
  public final View titleAnchor;

  /**
   * Private, so instances come only from bind, which has checked each looked-up child before
   * calling this.
   */
  private GarneViaDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView bonusDescriptionTxt, @NonNull ImageView bonusImg,
      @NonNull FrameLayout coinsLayout, @NonNull ImageView giftBgShineImg,
      @NonNull ImageView giftCardBackImg, @NonNull ImageView giftCardFrontImg,
      @NonNull ConstraintLayout giftCardFrontLayout, @NonNull FrameLayout giftCardLayout,
      @NonNull LoadingDialogLayoutBinding giftLoadingBinding,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView giftShineImg,
      @NonNull TextView giftTitleTxt, @NonNull Button thankBtn, @NonNull View titleAnchor) {
    this.rootLayout = rootLayout;
    this.bonusDescriptionTxt = bonusDescriptionTxt;
    this.bonusImg = bonusImg;
    this.coinsLayout = coinsLayout;
    this.giftBgShineImg = giftBgShineImg;
    this.giftCardBackImg = giftCardBackImg;
    this.giftCardFrontImg = giftCardFrontImg;
    this.giftCardFrontLayout = giftCardFrontLayout;
    this.giftCardLayout = giftCardLayout;
    this.giftLoadingBinding = giftLoadingBinding;
    this.contentLayout = contentLayout;
    this.giftShineImg = giftShineImg;
    this.giftTitleTxt = giftTitleTxt;
    this.thankBtn = thankBtn;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static GarneViaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarneViaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent, while a given parent still supplies layout params. Attaching by hand afterwards
    // keeps root as the view bind expects.
    View root = inflater.inflate(ViewIdResources.dialog_promo_bonus_coins, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarneViaDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the id
    // that failed, while full success returns from inside and never reaches the throw. For
    // example, with bonus_image absent, id was just set to AppResourceIds.bonus_image, so the
    // message names that resource and later ids are never tried.
    missingId: {
      id = AppResourceIds.bonus_description_txt;
      // findChildViewById is generic, so the result is cast to TextView on assignment; a view of
      // another type under this id throws ClassCastException instead of the missing-view message.
      TextView bonusDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (bonusDescriptionTxt == null) {
        break missingId;
      }

      id = AppResourceIds.bonus_image;
      ImageView bonusImg = ViewBindings.findChildViewById(rootView, id);
      if (bonusImg == null) {
        break missingId;
      }

      id = AppResourceIds.coins;
      FrameLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = AppResourceIds.gift_bg_shine_img;
      ImageView giftBgShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftBgShineImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_card_back_img;
      ImageView giftCardBackImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardBackImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_card_front_img;
      ImageView giftCardFrontImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardFrontImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_card_front_layout;
      ConstraintLayout giftCardFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardFrontLayout == null) {
        break missingId;
      }

      id = AppResourceIds.gift_card_layout;
      FrameLayout giftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLayout == null) {
        break missingId;
      }

      id = AppResourceIds.gift_loading_layout;
      View giftLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLoadingLayout == null) {
        break missingId;
      }
      // Built only after the included view is confirmed present; any exception thrown by that bind
      // propagates out of this method unchanged.
      LoadingDialogLayoutBinding giftLoadingBinding = LoadingDialogLayoutBinding.bind(giftLoadingLayout);

      // A root that is not a ConstraintLayout fails here with ClassCastException, before the
      // remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResourceIds.gift_shine_img;
      ImageView giftShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftShineImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_title_txt;
      TextView giftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTxt == null) {
        break missingId;
      }

      id = AppResourceIds.thankBtn;
      Button thankBtn = ViewBindings.findChildViewById(rootView, id);
      if (thankBtn == null) {
        break missingId;
      }

      id = AppResourceIds.title_anchor;
      View titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      return new GarneViaDialogBinding((ConstraintLayout) rootView, bonusDescriptionTxt,
          bonusImg, coinsLayout, giftBgShineImg, giftCardBackImg, giftCardFrontImg,
          giftCardFrontLayout, giftCardLayout, giftLoadingBinding, contentLayout, giftShineImg,
          giftTitleTxt, thankBtn, titleAnchor);
    }
    // Reached only through a break; turns the numeric id of the failed lookup into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
