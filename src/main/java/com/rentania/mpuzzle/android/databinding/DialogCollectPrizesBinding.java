/*
 * Binds the dialog_collect_prizes layout: three CollectPrizesCardView cards, the gift images and
 * title, a center view, an anchor space, and an included loading layout bound through
 * LoadingLayoutForDialogBinding. Both inflate paths end in bind, which checks each id in order and
 * throws with the name of the first missing one. Otherwise bind passes all references to the
 * private constructor. The gift root is the root view itself, so giftRoot and getRoot return the
 * same object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView;
import com.rentania.mpuzzle.gp.R;

public final class DialogCollectPrizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View center;

  @NonNull
  public final CollectPrizesCardView centralCard;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView giftBgShineImg;

  /**
   * Holds the same ConstraintLayout as rootView; bind takes it from the root by a cast, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout giftRoot;

  @NonNull
  public final TextView giftTitleTxt;

  @NonNull
  public final CollectPrizesCardView leftCard;

  /**
   * A child binding over the included loading layout rather than a view; that layout's own views
   * are reached through it.
   */
  @NonNull
  public final LoadingLayoutForDialogBinding prizeLoadingLayout;

  @NonNull
  public final CollectPrizesCardView rightCard;

  @NonNull
  public final Space titleAnchor;

  private DialogCollectPrizesBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
      @NonNull CollectPrizesCardView centralCard, @NonNull ImageView gift,
      @NonNull ImageView giftBgShineImg, @NonNull ConstraintLayout giftRoot,
      @NonNull TextView giftTitleTxt, @NonNull CollectPrizesCardView leftCard,
      @NonNull LoadingLayoutForDialogBinding prizeLoadingLayout,
      @NonNull CollectPrizesCardView rightCard, @NonNull Space titleAnchor) {
    this.rootView = rootView;
    this.center = center;
    this.centralCard = centralCard;
    this.gift = gift;
    this.giftBgShineImg = giftBgShineImg;
    this.giftRoot = giftRoot;
    this.giftTitleTxt = giftTitleTxt;
    this.leftCard = leftCard;
    this.prizeLoadingLayout = prizeLoadingLayout;
    this.rightCard = rightCard;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, so bind receives the inflated root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_collect_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectPrizesBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.center;
      View center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.central_card;
      CollectPrizesCardView centralCard = rootView.findViewById(id);
      if (centralCard == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.gift_bg_shine_img;
      ImageView giftBgShineImg = rootView.findViewById(id);
      if (giftBgShineImg == null) {
        break missingId;
      }

      // No findViewById and no missing-id check here, so this step can fail only with
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout giftRoot = (ConstraintLayout) rootView;

      id = R.id.gift_title_txt;
      TextView giftTitleTxt = rootView.findViewById(id);
      if (giftTitleTxt == null) {
        break missingId;
      }

      id = R.id.left_card;
      CollectPrizesCardView leftCard = rootView.findViewById(id);
      if (leftCard == null) {
        break missingId;
      }

      id = R.id.prize_loading_layout;
      View prizeLoadingLayout = rootView.findViewById(id);
      if (prizeLoadingLayout == null) {
        break missingId;
      }
      // The included view is handed to LoadingLayoutForDialogBinding.bind, which runs its own
      // checks; what it throws for a broken loading layout is decided there, not by the missing-id
      // path here.
      LoadingLayoutForDialogBinding binding_prizeLoadingLayout = LoadingLayoutForDialogBinding.bind(prizeLoadingLayout);

      id = R.id.right_card;
      CollectPrizesCardView rightCard = rootView.findViewById(id);
      if (rightCard == null) {
        break missingId;
      }

      id = R.id.title_anchor;
      Space titleAnchor = rootView.findViewById(id);
      if (titleAnchor == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, which yields the same object already
      // stored as giftRoot.
      return new DialogCollectPrizesBinding((ConstraintLayout) rootView, center, centralCard, gift,
          giftBgShineImg, giftRoot, giftTitleTxt, leftCard, binding_prizeLoadingLayout, rightCard,
          titleAnchor);
    }
    // For example, with every card present but title_anchor absent, id equals R.id.title_anchor at
    // the break and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
