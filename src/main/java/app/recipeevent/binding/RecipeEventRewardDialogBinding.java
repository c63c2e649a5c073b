/*
 * Holds typed references to the views of the recipe event reward dialog layout, so callers reach
 * each one without repeated id lookups. The inflate overloads create the view tree and pass it to
 * bind. Bind finds all 21 required children under the root, wraps the included loading layout in
 * its own binding, and builds the instance through the private constructor. Bind stops at the
 * first absent id and throws with that id's resource name, so a returned binding always has every
 * field set. All fields are final and fixed at construction, and the binding keeps no other state.
 */
package app.recipeevent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.LoadingLayoutBinding;

public final class RecipeEventRewardDialogBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; it is the same object passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final ImageView bgShineImg;

  @NonNull
  public final ImageView boxImg;

  @NonNull
  public final ImageView cardFrontImg;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView coinsBigRewardBackImg;

  @NonNull
  public final ImageView coinsBigRewardFrontImg;

  @NonNull
  public final FrameLayout coinsLayout;

  @NonNull
  public final ImageView coinsSmallRewardImg;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final Button getBtn;

  /**
   * Barrier and Guideline are constraint helpers, but they are required references like any
   * visible view, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Barrier iconBarrier;

  /**
   * Holds a binding for an included layout rather than a raw view, so that layout's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final ImageView markImg;

  @NonNull
  public final ImageView packBoxImg;

  @NonNull
  public final ConstraintLayout packBoxLayout;

  @NonNull
  public final ImageView packIconImg;

  @NonNull
  public final Guideline shineGuide;

  @NonNull
  public final ImageView shineImg;

  @NonNull
  public final View titleAnchor;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private RecipeEventRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTxt, @NonNull ImageView bgShineImg, @NonNull ImageView boxImg,
      @NonNull ImageView cardFrontImg, @NonNull ConstraintLayout cardLayout,
      @NonNull ImageView coinsBigRewardBackImg, @NonNull ImageView coinsBigRewardFrontImg,
      @NonNull FrameLayout coinsLayout, @NonNull ImageView coinsSmallRewardImg,
      @NonNull TextView descriptionTxt, @NonNull Button getBtn, @NonNull Barrier iconBarrier,
      @NonNull LoadingLayoutBinding loadingLayout, @NonNull ImageView markImg,
      @NonNull ImageView packBoxImg, @NonNull ConstraintLayout packBoxLayout,
      @NonNull ImageView packIconImg, @NonNull Guideline shineGuide, @NonNull ImageView shineImg,
      @NonNull View titleAnchor, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.amountTxt = amountTxt;
    this.bgShineImg = bgShineImg;
    this.boxImg = boxImg;
    this.cardFrontImg = cardFrontImg;
    this.cardLayout = cardLayout;
    this.coinsBigRewardBackImg = coinsBigRewardBackImg;
    this.coinsBigRewardFrontImg = coinsBigRewardFrontImg;
    this.coinsLayout = coinsLayout;
    this.coinsSmallRewardImg = coinsSmallRewardImg;
    this.descriptionTxt = descriptionTxt;
    this.getBtn = getBtn;
    this.iconBarrier = iconBarrier;
    this.loadingLayout = loadingLayout;
    this.markImg = markImg;
    this.packBoxImg = packBoxImg;
    this.packBoxLayout = packBoxLayout;
    this.packIconImg = packIconImg;
    this.shineGuide = shineGuide;
    this.shineImg = shineImg;
    this.titleAnchor = titleAnchor;
    this.titleTxt = titleTxt;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers need no cast to use
   * the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must attach it.
   */
  @NonNull
  public static RecipeEventRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attach false, so the inflater uses parent only
   * to build layout params and returns the new root instead of the parent. Attaching, when asked,
   * is done by addView, so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static RecipeEventRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.recipeevent3.Layouts.recipe_event_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in field order, and the first one that is absent ends the
   * labelled block early with id set to that lookup. Example: if amount_txt and bg_shine_img are
   * found but box_img is not, the break leaves id at box_img and the exception names it, while
   * later ids are never looked up.
   */
  @NonNull
  public static RecipeEventRewardDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = app.recipeevent3.Ids.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.bg_shine_img;
      ImageView bgShineImg = ViewBindings.findChildViewById(rootView, id);
      if (bgShineImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.box_img;
      ImageView boxImg = ViewBindings.findChildViewById(rootView, id);
      if (boxImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.card_front_img;
      ImageView cardFrontImg = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.coins_big_reward_back_img;
      ImageView coinsBigRewardBackImg = ViewBindings.findChildViewById(rootView, id);
      if (coinsBigRewardBackImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.coins_big_reward_front_img;
      ImageView coinsBigRewardFrontImg = ViewBindings.findChildViewById(rootView, id);
      if (coinsBigRewardFrontImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.coins_layout;
      FrameLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.coins_small_reward_img;
      ImageView coinsSmallRewardImg = ViewBindings.findChildViewById(rootView, id);
      if (coinsSmallRewardImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.get_btn;
      Button getBtn = ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.icon_barrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.loading_layout;
      // Found as a plain View and then wrapped, leaving the included layout's own root type to its
      // binding.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before later lookups, so this bind call
      // runs even if a later id turns out to be missing.
      LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);

      id = app.recipeevent3.Ids.mark_img;
      ImageView markImg = ViewBindings.findChildViewById(rootView, id);
      if (markImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.pack_box_img;
      ImageView packBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (packBoxImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.pack_box_layout;
      ConstraintLayout packBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (packBoxLayout == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.pack_icon_img;
      ImageView packIconImg = ViewBindings.findChildViewById(rootView, id);
      if (packIconImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.shine_guide;
      Guideline shineGuide = ViewBindings.findChildViewById(rootView, id);
      if (shineGuide == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.shine_img;
      ImageView shineImg = ViewBindings.findChildViewById(rootView, id);
      if (shineImg == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.title_anchor;
      View titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the cast requires the root passed in to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new RecipeEventRewardDialogBinding((ConstraintLayout) rootView, amountTxt, bgShineImg,
          boxImg, cardFrontImg, cardLayout, coinsBigRewardBackImg, coinsBigRewardFrontImg,
          coinsLayout, coinsSmallRewardImg, descriptionTxt, getBtn, iconBarrier,
          binding_loadingLayout, markImg, packBoxImg, packBoxLayout, packIconImg, shineGuide,
          shineImg, titleAnchor, titleTxt);
    }
    // Only a break reaches this line, so id holds the first missing lookup; getResourceName turns
    // it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A binding is never returned partly filled; any missing view ends here as an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
