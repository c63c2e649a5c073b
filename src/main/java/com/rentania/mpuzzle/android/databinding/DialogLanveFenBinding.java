/*
 * Binds the dialog_gift_month layout, exposing its background, icons, texts, close and view
 * controls, and an included loading layout as typed final fields. inflate creates the tree from
 * that layout and hands the root to bind. bind looks up each required view in field order, wraps
 * the loading layout in its own LoadingLayoutBinding, and builds the object only if no lookup came
 * back null. Otherwise the first absent id is reported in a NullPointerException.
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

import com.rentania.mpuzzle.gp.R;

public final class DialogLanveFenBinding implements ViewBinding {
  /**
   * Same object as giftRoot, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Typed as plain View, so the layout may use any view class for close_anchor.
   */
  @NonNull
  public final View closeAnchor;

  @NonNull
  public final ImageView dailyIcon;

  @NonNull
  public final ImageView giftBgShineImg;

  @NonNull
  public final ImageView giftCardBackImg;

  @NonNull
  public final ConstraintLayout giftCardFrontLayout;

  @NonNull
  public final FrameLayout giftCardLayout;

  @NonNull
  public final ImageView giftClose;

  @NonNull
  public final TextView giftDescriptionTxt;

  /**
   * Binding object for the included loading layout, built from the view with id
   * gift_loading_layout. This class uses LoadingLayoutBinding, while DialogGiftBinding uses
   * LoadingLayoutForDialogBinding.
   */
  @NonNull
  public final LoadingLayoutBinding giftLoadingLayout;

  @NonNull
  public final ConstraintLayout giftRoot;

  @NonNull
  public final ImageView giftShineImg;

  @NonNull
  public final TextView giftTitleTxt;

  @NonNull
  public final TextView monthNameTxt;

  @NonNull
  public final View titleAnchor;

  @NonNull
  public final Button viewBtn;

  private DialogLanveFenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull View closeAnchor, @NonNull ImageView dailyIcon, @NonNull ImageView giftBgShineImg,
      @NonNull ImageView giftCardBackImg, @NonNull ConstraintLayout giftCardFrontLayout,
      @NonNull FrameLayout giftCardLayout, @NonNull ImageView giftClose,
      @NonNull TextView giftDescriptionTxt, @NonNull LoadingLayoutBinding giftLoadingLayout,
      @NonNull ConstraintLayout giftRoot, @NonNull ImageView giftShineImg,
      @NonNull TextView giftTitleTxt, @NonNull TextView monthNameTxt, @NonNull View titleAnchor,
      @NonNull Button viewBtn) {
    this.rootView = rootView;
    this.background = background;
    this.closeAnchor = closeAnchor;
    this.dailyIcon = dailyIcon;
    this.giftBgShineImg = giftBgShineImg;
    this.giftCardBackImg = giftCardBackImg;
    this.giftCardFrontLayout = giftCardFrontLayout;
    this.giftCardLayout = giftCardLayout;
    this.giftClose = giftClose;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftLoadingLayout = giftLoadingLayout;
    this.giftRoot = giftRoot;
    this.giftShineImg = giftShineImg;
    this.giftTitleTxt = giftTitleTxt;
    this.monthNameTxt = monthNameTxt;
    this.titleAnchor = titleAnchor;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanveFenBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanveFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. A non-null parent still gives the root
    // its layout parameters, and the addView below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanveFenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_anchor;
      View closeAnchor = rootView.findViewById(id);
      if (closeAnchor == null) {
        break missingId;
      }

      id = R.id.daily_icon;
      ImageView dailyIcon = rootView.findViewById(id);
      if (dailyIcon == null) {
        break missingId;
      }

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

      id = R.id.gift_close;
      ImageView giftClose = rootView.findViewById(id);
      if (giftClose == null) {
        break missingId;
      }

      id = R.id.gift_description_txt;
      TextView giftDescriptionTxt = rootView.findViewById(id);
      if (giftDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.gift_loading_layout;
      // Kept as a plain View, so a missing include is reported under gift_loading_layout before
      // the nested bind runs.
      View giftLoadingLayout = rootView.findViewById(id);
      if (giftLoadingLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here. It leaves this method with that
      // class's own message rather than the one below.
      LoadingLayoutBinding binding_giftLoadingLayout = LoadingLayoutBinding.bind(giftLoadingLayout);

      // A cast of the root, not a lookup: there is no null check, and a root of another type
      // throws ClassCastException.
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

      id = R.id.month_name_txt;
      TextView monthNameTxt = rootView.findViewById(id);
      if (monthNameTxt == null) {
        break missingId;
      }

      id = R.id.title_anchor;
      View titleAnchor = rootView.findViewById(id);
      if (titleAnchor == null) {
        break missingId;
      }

      // Last check; the constructor runs only after view_btn is found.
      id = R.id.view_btn;
      Button viewBtn = rootView.findViewById(id);
      if (viewBtn == null) {
        break missingId;
      }

      return new DialogLanveFenBinding((ConstraintLayout) rootView, background, closeAnchor,
          dailyIcon, giftBgShineImg, giftCardBackImg, giftCardFrontLayout, giftCardLayout,
          giftClose, giftDescriptionTxt, binding_giftLoadingLayout, giftRoot, giftShineImg,
          giftTitleTxt, monthNameTxt, titleAnchor, viewBtn);
    }
    // Example: if daily_icon is missing, background and close_anchor were found, id was last set
    // to daily_icon, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
