/*
 * Binds the level-up card dialog layout, fragment_dialog_levelup, to typed fields. inflate creates
 * the tree and passes its root to bind. bind resolves fourteen child views by id, reuses the root
 * itself as the card container, and refuses to build a binding if any lookup comes back null. The
 * card is split into front and back frames, a coins reward block, a pack reward block with a
 * rounded picture, and glow and shine images, each exposed as a public final field for the dialog
 * code to fill.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentDialogLevelupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout levelUpCardBack;

  @NonNull
  public final ImageView levelUpCardBg;

  @NonNull
  public final ImageView levelUpCardCoinsBag;

  @NonNull
  public final FrameLayout levelUpCardCoinsReward;

  @NonNull
  public final TextView levelUpCardCoinsValue;

  /**
   * Not looked up by id: bind assigns the root view here, so it is always identical to rootView.
   */
  @NonNull
  public final FrameLayout levelUpCardContainer;

  @NonNull
  public final FrameLayout levelUpCardFront;

  @NonNull
  public final ImageView levelUpCardGlow;

  @NonNull
  public final ImageView levelUpCardGlow2;

  @NonNull
  public final TextView levelUpCardLevelNumber;

  @NonNull
  public final FrameLayout levelUpCardPackReward;

  /**
   * The layout must declare this exact image class, or a subclass, at this id; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView levelUpCardPackRewardPicture;

  @NonNull
  public final TextView levelUpCardRewardTitle;

  @NonNull
  public final TextView levelUpCardRewardValue;

  @NonNull
  public final ImageView levelUpCardShine;

  /**
   * Takes every view already resolved by bind, in field order. The root and container arguments
   * are the same object.
   */
  private FragmentDialogLevelupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout levelUpCardBack, @NonNull ImageView levelUpCardBg,
      @NonNull ImageView levelUpCardCoinsBag, @NonNull FrameLayout levelUpCardCoinsReward,
      @NonNull TextView levelUpCardCoinsValue, @NonNull FrameLayout levelUpCardContainer,
      @NonNull FrameLayout levelUpCardFront, @NonNull ImageView levelUpCardGlow,
      @NonNull ImageView levelUpCardGlow2, @NonNull TextView levelUpCardLevelNumber,
      @NonNull FrameLayout levelUpCardPackReward,
      @NonNull RoundedImageView levelUpCardPackRewardPicture, @NonNull TextView levelUpCardRewardTitle,
      @NonNull TextView levelUpCardRewardValue, @NonNull ImageView levelUpCardShine) {
    this.rootView = rootView;
    this.levelUpCardBack = levelUpCardBack;
    this.levelUpCardBg = levelUpCardBg;
    this.levelUpCardCoinsBag = levelUpCardCoinsBag;
    this.levelUpCardCoinsReward = levelUpCardCoinsReward;
    this.levelUpCardCoinsValue = levelUpCardCoinsValue;
    this.levelUpCardContainer = levelUpCardContainer;
    this.levelUpCardFront = levelUpCardFront;
    this.levelUpCardGlow = levelUpCardGlow;
    this.levelUpCardGlow2 = levelUpCardGlow2;
    this.levelUpCardLevelNumber = levelUpCardLevelNumber;
    this.levelUpCardPackReward = levelUpCardPackReward;
    this.levelUpCardPackRewardPicture = levelUpCardPackRewardPicture;
    this.levelUpCardRewardTitle = levelUpCardRewardTitle;
    this.levelUpCardRewardValue = levelUpCardRewardValue;
    this.levelUpCardShine = levelUpCardShine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLevelupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLevelupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means bind receives the card's own root;
    // with true the inflater would return the parent instead. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_levelup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLevelupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in field order, and the first null ends the block with id still set to that
    // view's id, so later views are never searched. For example, if level_up_card_bg is missing,
    // level_up_card_back has been found but the coins views are not looked up.
    missingId: {
      id = R.id.level_up_card_back;
      FrameLayout levelUpCardBack = rootView.findViewById(id);
      if (levelUpCardBack == null) {
        break missingId;
      }

      id = R.id.level_up_card_bg;
      ImageView levelUpCardBg = rootView.findViewById(id);
      if (levelUpCardBg == null) {
        break missingId;
      }

      id = R.id.level_up_card_coins_bag;
      ImageView levelUpCardCoinsBag = rootView.findViewById(id);
      if (levelUpCardCoinsBag == null) {
        break missingId;
      }

      id = R.id.level_up_card_coins_reward;
      FrameLayout levelUpCardCoinsReward = rootView.findViewById(id);
      if (levelUpCardCoinsReward == null) {
        break missingId;
      }

      id = R.id.level_up_card_coins_value;
      TextView levelUpCardCoinsValue = rootView.findViewById(id);
      if (levelUpCardCoinsValue == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check and id keeps its
      // previous value. The cast requires a FrameLayout root.
      FrameLayout levelUpCardContainer = (FrameLayout) rootView;

      id = R.id.level_up_card_front;
      FrameLayout levelUpCardFront = rootView.findViewById(id);
      if (levelUpCardFront == null) {
        break missingId;
      }

      id = R.id.level_up_card_glow;
      ImageView levelUpCardGlow = rootView.findViewById(id);
      if (levelUpCardGlow == null) {
        break missingId;
      }

      id = R.id.level_up_card_glow_2;
      ImageView levelUpCardGlow2 = rootView.findViewById(id);
      if (levelUpCardGlow2 == null) {
        break missingId;
      }

      id = R.id.level_up_card_level_number;
      TextView levelUpCardLevelNumber = rootView.findViewById(id);
      if (levelUpCardLevelNumber == null) {
        break missingId;
      }

      id = R.id.level_up_card_pack_reward;
      FrameLayout levelUpCardPackReward = rootView.findViewById(id);
      if (levelUpCardPackReward == null) {
        break missingId;
      }

      id = R.id.level_up_card_pack_reward_picture;
      RoundedImageView levelUpCardPackRewardPicture = rootView.findViewById(id);
      if (levelUpCardPackRewardPicture == null) {
        break missingId;
      }

      id = R.id.level_up_card_reward_title;
      TextView levelUpCardRewardTitle = rootView.findViewById(id);
      if (levelUpCardRewardTitle == null) {
        break missingId;
      }

      id = R.id.level_up_card_reward_value;
      TextView levelUpCardRewardValue = rootView.findViewById(id);
      if (levelUpCardRewardValue == null) {
        break missingId;
      }

      id = R.id.level_up_card_shine;
      ImageView levelUpCardShine = rootView.findViewById(id);
      if (levelUpCardShine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every non-null field annotation
      // holds.
      return new FragmentDialogLevelupBinding((FrameLayout) rootView, levelUpCardBack, levelUpCardBg,
          levelUpCardCoinsBag, levelUpCardCoinsReward, levelUpCardCoinsValue, levelUpCardContainer,
          levelUpCardFront, levelUpCardGlow, levelUpCardGlow2, levelUpCardLevelNumber,
          levelUpCardPackReward, levelUpCardPackRewardPicture, levelUpCardRewardTitle,
          levelUpCardRewardValue, levelUpCardShine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a missing shine image gives a message ending in id/level_up_card_shine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
