/*
 * Binds the dialog_gift layout: a ConstraintLayout root holding image, text, button and layout
 * views, plus an included loading layout that gets its own binding object. inflate builds the tree
 * from the layout and passes its root to bind. bind checks each required view in a fixed order,
 * builds the loading layout's nested binding, and only then calls the private constructor. Every
 * view field is checked non-null before construction, so callers can use the fields directly once
 * inflate or bind returns. A missing view of this layout ends in a NullPointerException naming the
 * first id that was not found.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;
import com.rentania.mpuzzle.gp.R;

public final class DialogGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextView giftDescriptionTxt;

  /**
   * A binding for the included loading layout rather than a view, so that layout's own children
   * are reached through this object.
   */
  @NonNull
  public final LoadingLayoutForDialogBinding giftLoadingLayout;

  @NonNull
  public final ImageView giftPackIconImg;

  @NonNull
  public final TextView giftPuzzlesAmountTxt;

  @NonNull
  public final ConstraintLayout giftRoot;

  @NonNull
  public final ImageView giftShineImg;

  @NonNull
  public final TextView giftTitleTxt;

  /**
   * A custom image view type from the app's widget package. The lookup assigns it to this type, so
   * the layout must declare that class for pack_box_img or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LiteAntialiasingImageView packBoxImg;

  @NonNull
  public final ConstraintLayout packBoxLayout;

  @NonNull
  public final Button playBtn;

  /**
   * Typed as plain View, so the layout may use any view class for title_anchor, and only View
   * methods are available on it.
   */
  @NonNull
  public final View titleAnchor;

  private DialogGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftBgShineImg,
      @NonNull ImageView giftCardBackImg, @NonNull ImageView giftCardFrontImg,
      @NonNull ConstraintLayout giftCardFrontLayout, @NonNull FrameLayout giftCardLayout,
      @NonNull TextView giftDescriptionTxt,
      @NonNull LoadingLayoutForDialogBinding giftLoadingLayout, @NonNull ImageView giftPackIconImg,
      @NonNull TextView giftPuzzlesAmountTxt, @NonNull ConstraintLayout giftRoot,
      @NonNull ImageView giftShineImg, @NonNull TextView giftTitleTxt,
      @NonNull LiteAntialiasingImageView packBoxImg, @NonNull ConstraintLayout packBoxLayout,
      @NonNull Button playBtn, @NonNull View titleAnchor) {
    this.rootView = rootView;
    this.giftBgShineImg = giftBgShineImg;
    this.giftCardBackImg = giftCardBackImg;
    this.giftCardFrontImg = giftCardFrontImg;
    this.giftCardFrontLayout = giftCardFrontLayout;
    this.giftCardLayout = giftCardLayout;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftLoadingLayout = giftLoadingLayout;
    this.giftPackIconImg = giftPackIconImg;
    this.giftPuzzlesAmountTxt = giftPuzzlesAmountTxt;
    this.giftRoot = giftRoot;
    this.giftShineImg = giftShineImg;
    this.giftTitleTxt = giftTitleTxt;
    this.packBoxImg = packBoxImg;
    this.packBoxLayout = packBoxLayout;
    this.playBtn = playBtn;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only supplies layout parameters.
    // The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gift_bg_shine_img;
      ImageView giftBgShineImg = rootView.findViewById(id);
      if (giftBgShineImg == null) {
        break missingId;
      }

      id = R.id.gift_card_back_img;
      ImageView giftCardBackImg = rootView.findViewById(id);
      if (giftCardBackImg == null) {
        break missingId;
      }

      id = R.id.gift_card_front_img;
      ImageView giftCardFrontImg = rootView.findViewById(id);
      if (giftCardFrontImg == null) {
        break missingId;
      }

      id = R.id.gift_card_front_layout;
      ConstraintLayout giftCardFrontLayout = rootView.findViewById(id);
      if (giftCardFrontLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_layout;
      FrameLayout giftCardLayout = rootView.findViewById(id);
      if (giftCardLayout == null) {
        break missingId;
      }

      id = R.id.gift_description_txt;
      TextView giftDescriptionTxt = rootView.findViewById(id);
      if (giftDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.gift_loading_layout;
      // Found as a plain View first, so a null is reported with this id before the nested binding
      // is built.
      View giftLoadingLayout = rootView.findViewById(id);
      if (giftLoadingLayout == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, which checks the included layout's children.
      // Nothing is caught here, so whatever that call throws leaves this method unchanged instead
      // of producing the message below.
      LoadingLayoutForDialogBinding binding_giftLoadingLayout = LoadingLayoutForDialogBinding.bind(giftLoadingLayout);

      id = R.id.gift_pack_icon_img;
      ImageView giftPackIconImg = rootView.findViewById(id);
      if (giftPackIconImg == null) {
        break missingId;
      }

      id = R.id.gift_puzzles_amount_txt;
      TextView giftPuzzlesAmountTxt = rootView.findViewById(id);
      if (giftPuzzlesAmountTxt == null) {
        break missingId;
      }

      // giftRoot is the root cast, not a lookup, so it has no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout giftRoot = (ConstraintLayout) rootView;

      id = R.id.gift_shine_img;
      ImageView giftShineImg = rootView.findViewById(id);
      if (giftShineImg == null) {
        break missingId;
      }

      id = R.id.gift_title_txt;
      TextView giftTitleTxt = rootView.findViewById(id);
      if (giftTitleTxt == null) {
        break missingId;
      }

      id = R.id.pack_box_img;
      LiteAntialiasingImageView packBoxImg = rootView.findViewById(id);
      if (packBoxImg == null) {
        break missingId;
      }

      id = R.id.pack_box_layout;
      ConstraintLayout packBoxLayout = rootView.findViewById(id);
      if (packBoxLayout == null) {
        break missingId;
      }

      id = R.id.playBtn;
      Button playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.title_anchor;
      View titleAnchor = rootView.findViewById(id);
      if (titleAnchor == null) {
        break missingId;
      }

      // The root is cast again for rootView, which makes rootView and giftRoot the same object.
      return new DialogGiftBinding((ConstraintLayout) rootView, giftBgShineImg, giftCardBackImg,
          giftCardFrontImg, giftCardFrontLayout, giftCardLayout, giftDescriptionTxt,
          binding_giftLoadingLayout, giftPackIconImg, giftPuzzlesAmountTxt, giftRoot, giftShineImg,
          giftTitleTxt, packBoxImg, packBoxLayout, playBtn, titleAnchor);
    }
    // Reached only by a break, with id holding the lookup that failed. For example, if
    // gift_title_txt is absent, the ten earlier lookups succeeded and the message names
    // gift_title_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
