/*
 * Inflates or binds the prize-collection card layout and holds its eleven child views plus the
 * ConstraintLayout root. inflate creates the view tree and passes it to bind. bind finds each
 * required child by ID and throws as soon as one is absent, reporting that view's resource name.
 * Once construction succeeds, every field is final and non-null, so callers can use them without
 * checks.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;

public final class CollectPrizeCardBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button giftButton;

  @NonNull
  public final ImageView giftCardFront;

  @NonNull
  public final ImageView giftCoinsImage;

  @NonNull
  public final TextView giftDescription;

  @NonNull
  public final ImageView giftPackIcon;

  @NonNull
  public final TextView giftPuzzlesTitle;

  /**
   * Looked up under CommonViewIds, while the other children use PrizeViewIds.
   */
  @NonNull
  public final ImageView giftShine;

  @NonNull
  public final LiteAntialiasingImageView packBox;

  @NonNull
  public final ImageView packMark;

  @NonNull
  public final ConstraintLayout rewardHolder;

  /**
   * A ConstraintLayout Group, which sets visibility and elevation for the views it references
   * instead of containing them.
   */
  @NonNull
  public final Group rewardPackageGroup;

  private CollectPrizeCardBinding(@NonNull ConstraintLayout root, @NonNull Button giftButton,
      @NonNull ImageView giftCardFront, @NonNull ImageView giftCoinsImage,
      @NonNull TextView giftDescription, @NonNull ImageView giftPackIcon,
      @NonNull TextView giftPuzzlesTitle, @NonNull ImageView giftShine,
      @NonNull LiteAntialiasingImageView packBox, @NonNull ImageView packMark,
      @NonNull ConstraintLayout rewardHolder, @NonNull Group rewardPackageGroup) {
    this.root = root;
    this.giftButton = giftButton;
    this.giftCardFront = giftCardFront;
    this.giftCoinsImage = giftCoinsImage;
    this.giftDescription = giftDescription;
    this.giftPackIcon = giftPackIcon;
    this.giftPuzzlesTitle = giftPuzzlesTitle;
    this.giftShine = giftShine;
    this.packBox = packBox;
    this.packMark = packMark;
    this.rewardHolder = rewardHolder;
    this.rewardPackageGroup = rewardPackageGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Always inflates with attachToParent false, so a given parent only supplies layout parameters,
   * and then adds the view itself when asked. parent must be non-null when attachToParent is true,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static CollectPrizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(PrizeLayouts.collect_prize_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id first, so a break leaves id on the missing view. If
   * gift_coins_image is absent, for example, the first two lookups succeed, the block exits at the
   * third, and later views are not checked. rootView must be a ConstraintLayout for the final cast
   * to succeed.
   */
  @NonNull
  public static CollectPrizeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = PrizeViewIds.gift_btn;
      Button giftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = PrizeViewIds.gift_card_front_img;
      ImageView giftCardFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardFront == null) {
        break missingId;
      }

      id = PrizeViewIds.gift_coins_image;
      ImageView giftCoinsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftCoinsImage == null) {
        break missingId;
      }

      id = PrizeViewIds.gift_description_txt;
      TextView giftDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftDescription == null) {
        break missingId;
      }

      id = PrizeViewIds.gift_pack_icon_img;
      ImageView giftPackIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftPackIcon == null) {
        break missingId;
      }

      id = PrizeViewIds.gift_puzzles_title_txt;
      TextView giftPuzzlesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftPuzzlesTitle == null) {
        break missingId;
      }

      id = CommonViewIds.gift_shine_img;
      ImageView giftShine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftShine == null) {
        break missingId;
      }

      id = PrizeViewIds.pack_box_img;
      LiteAntialiasingImageView packBox = (LiteAntialiasingImageView) ViewBindings.findChildViewById(rootView, id);
      if (packBox == null) {
        break missingId;
      }

      id = PrizeViewIds.pack_mark;
      ImageView packMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (packMark == null) {
        break missingId;
      }

      id = PrizeViewIds.reward_holder;
      ConstraintLayout rewardHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardHolder == null) {
        break missingId;
      }

      id = PrizeViewIds.reward_package_group;
      Group rewardPackageGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (rewardPackageGroup == null) {
        break missingId;
      }

      return new CollectPrizeCardBinding((ConstraintLayout) rootView, giftButton, giftCardFront,
          giftCoinsImage, giftDescription, giftPackIcon, giftPuzzlesTitle, giftShine, packBox,
          packMark, rewardHolder, rewardPackageGroup);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not among the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
