/*
 * View binding for the moneybox reward dialog layout: a ConstraintLayout with two guidelines, a
 * holder for falling coins, a fountain coin view, a reward card and a pig view. inflate builds the
 * layout from OfferLayouts.fragment_dialog_offer_moneybox_reward and passes it to bind. bind finds
 * each child by its MoneyboxIds ID and fails fast with the resource name of the first one missing.
 * The views it finds are exposed as public final fields.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.moneybox.res.MoneyboxIds;

import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.FountainFlyCoinsView;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardPigView;

public final class MoneyboxRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline cardBottomGuideline;

  @NonNull
  public final Guideline cardTopGuideline;

  @NonNull
  public final FrameLayout coinsToFlyDownHolder;

  /**
   * Same object as root, since bind casts rootView to ConstraintLayout for both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FountainFlyCoinsView fountainFlyCoinsView;

  @NonNull
  public final MoneyboxOfferRewardCard moneyboxRewardCard;

  @NonNull
  public final MoneyboxOfferRewardPigView moneyboxRewardPig;

  private MoneyboxRewardBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline cardBottomGuideline, @NonNull Guideline cardTopGuideline,
      @NonNull FrameLayout coinsToFlyDownHolder, @NonNull ConstraintLayout rootLayout,
      @NonNull FountainFlyCoinsView fountainFlyCoinsView,
      @NonNull MoneyboxOfferRewardCard moneyboxRewardCard,
      @NonNull MoneyboxOfferRewardPigView moneyboxRewardPig) {
    this.root = root;
    this.cardBottomGuideline = cardBottomGuideline;
    this.cardTopGuideline = cardTopGuideline;
    this.coinsToFlyDownHolder = coinsToFlyDownHolder;
    this.rootLayout = rootLayout;
    this.fountainFlyCoinsView = fountainFlyCoinsView;
    this.moneyboxRewardCard = moneyboxRewardCard;
    this.moneyboxRewardPig = moneyboxRewardPig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent, so the inflated view gets no layout params from a parent and is not
   * attached.
   */
  @NonNull
  public static MoneyboxRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyboxRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then adds the
    // view by hand. parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(OfferLayouts.fragment_dialog_offer_moneybox_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyboxRewardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves it holding the ID that
    // was not found. For example, a missing coins holder gives a message naming the
    // coins_to_fly_down_holder resource.
    missingId: {
      id = MoneyboxIds.card_bottom_guideline;
      Guideline cardBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (cardBottomGuideline == null) {
        break missingId;
      }

      id = MoneyboxIds.card_top_guideline;
      Guideline cardTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (cardTopGuideline == null) {
        break missingId;
      }

      id = MoneyboxIds.coins_to_fly_down_holder;
      FrameLayout coinsToFlyDownHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (coinsToFlyDownHolder == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, so it can never be missing; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = MoneyboxIds.fountain_fly_coins_view;
      FountainFlyCoinsView fountainFlyCoinsView = (FountainFlyCoinsView) ViewBindings.findChildViewById(rootView, id);
      if (fountainFlyCoinsView == null) {
        break missingId;
      }

      id = MoneyboxIds.moneybox_reward_card;
      MoneyboxOfferRewardCard moneyboxRewardCard = (MoneyboxOfferRewardCard) ViewBindings.findChildViewById(rootView, id);
      if (moneyboxRewardCard == null) {
        break missingId;
      }

      id = MoneyboxIds.moneybox_reward_pig;
      MoneyboxOfferRewardPigView moneyboxRewardPig = (MoneyboxOfferRewardPigView) ViewBindings.findChildViewById(rootView, id);
      if (moneyboxRewardPig == null) {
        break missingId;
      }

      return new MoneyboxRewardBinding((ConstraintLayout) rootView, cardBottomGuideline,
          cardTopGuideline, coinsToFlyDownHolder, rootLayout, fountainFlyCoinsView,
          moneyboxRewardCard, moneyboxRewardPig);
    }
    // getResourceName itself throws Resources.NotFoundException if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
