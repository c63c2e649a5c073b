/*
 * Inflates the collect-prize card layout and exposes its nine required views as typed fields: the
 * gift button, its text and image views, the pack box image with its ConstraintLayout, and a pack
 * mark. inflate creates the tree and defers to bind. bind resolves the ids one by one in field
 * order and either returns a binding whose fields are all non-null or throws naming the first
 * absent view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;
import com.rentania.mpuzzle.gp.R;

public final class CollectPrizeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button giftBtn;

  @NonNull
  public final ImageView giftCardFrontImg;

  @NonNull
  public final TextView giftDescriptionTxt;

  @NonNull
  public final ImageView giftPackIconImg;

  @NonNull
  public final TextView giftPuzzlesTitleTxt;

  @NonNull
  public final ImageView giftShineImg;

  @NonNull
  public final LiteAntialiasingImageView packBoxImg;

  @NonNull
  public final ConstraintLayout packBoxLayout;

  @NonNull
  public final ImageView packMark;

  private CollectPrizeCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button giftBtn,
      @NonNull ImageView giftCardFrontImg, @NonNull TextView giftDescriptionTxt,
      @NonNull ImageView giftPackIconImg, @NonNull TextView giftPuzzlesTitleTxt,
      @NonNull ImageView giftShineImg, @NonNull LiteAntialiasingImageView packBoxImg,
      @NonNull ConstraintLayout packBoxLayout, @NonNull ImageView packMark) {
    this.rootView = rootView;
    this.giftBtn = giftBtn;
    this.giftCardFrontImg = giftCardFrontImg;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftPackIconImg = giftPackIconImg;
    this.giftPuzzlesTitleTxt = giftPuzzlesTitleTxt;
    this.giftShineImg = giftShineImg;
    this.packBoxImg = packBoxImg;
    this.packBoxLayout = packBoxLayout;
    this.packMark = packMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectPrizeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectPrizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take that parent's layout parameters, while false keeps the
    // returned view the card's own root; attaching happens only if asked, below.
    View root = inflater.inflate(R.layout.collect_prize_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectPrizeCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If the layout lacked gift_shine_img, the five lookups before it would succeed, id would be
    // left holding gift_shine_img, and the message would name it; pack_box_img and later ids would
    // never be searched.
    missingId: {
      id = R.id.gift_btn;
      Button giftBtn = rootView.findViewById(id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.gift_card_front_img;
      ImageView giftCardFrontImg = rootView.findViewById(id);
      if (giftCardFrontImg == null) {
        break missingId;
      }

      id = R.id.gift_description_txt;
      TextView giftDescriptionTxt = rootView.findViewById(id);
      if (giftDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.gift_pack_icon_img;
      ImageView giftPackIconImg = rootView.findViewById(id);
      if (giftPackIconImg == null) {
        break missingId;
      }

      id = R.id.gift_puzzles_title_txt;
      TextView giftPuzzlesTitleTxt = rootView.findViewById(id);
      if (giftPuzzlesTitleTxt == null) {
        break missingId;
      }

      id = R.id.gift_shine_img;
      ImageView giftShineImg = rootView.findViewById(id);
      if (giftShineImg == null) {
        break missingId;
      }

      id = R.id.pack_box_img;
      // The generic findViewById result is cast to LiteAntialiasingImageView on assignment, so a
      // view with this id of another class throws ClassCastException here instead of the
      // missing-view error.
      LiteAntialiasingImageView packBoxImg = rootView.findViewById(id);
      if (packBoxImg == null) {
        break missingId;
      }

      id = R.id.pack_box_layout;
      ConstraintLayout packBoxLayout = rootView.findViewById(id);
      if (packBoxLayout == null) {
        break missingId;
      }

      id = R.id.pack_mark;
      ImageView packMark = rootView.findViewById(id);
      if (packMark == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups have succeeded.
      return new CollectPrizeCardBinding((ConstraintLayout) rootView, giftBtn, giftCardFrontImg,
          giftDescriptionTxt, giftPackIconImg, giftPuzzlesTitleTxt, giftShineImg, packBoxImg,
          packBoxLayout, packMark);
    }
    // getResourceName turns the int id into its full package:type/entry resource name, so the
    // message shows a readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
