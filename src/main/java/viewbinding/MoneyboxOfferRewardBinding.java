/*
 * Binds the moneybox reward layout: two guidelines for the card, a holder for coins that fly down,
 * the coin fountain view, the reward card and the pig view. Unlike the other fields, contentLayout
 * is not looked up at all; it is the root view itself. The inflate path and the rule of throwing
 * on the first missing id are the same as in the sibling bindings. The custom view fields keep
 * their concrete types, so callers can use those views' methods without casting.
 */
package viewbinding;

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
import app.moneybox.res.MoneyboxLayouts;

import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.FountainFlyCoinsView;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardPigView;

public final class MoneyboxOfferRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline cardBottomGuideline;

  @NonNull
  public final Guideline cardTopGuideline;

  @NonNull
  public final FrameLayout coinsToFlyDownHolder;

  /**
   * The same object as rootView, so any change made through it also changes the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FountainFlyCoinsView fountainFlyCoinsView;

  @NonNull
  public final MoneyboxOfferRewardCard moneyboxRewardCard;

  @NonNull
  public final MoneyboxOfferRewardPigView moneyboxRewardPig;

  private MoneyboxOfferRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline cardBottomGuideline, @NonNull Guideline cardTopGuideline,
      @NonNull FrameLayout coinsToFlyDownHolder, @NonNull ConstraintLayout contentLayout,
      @NonNull FountainFlyCoinsView fountainFlyCoinsView,
      @NonNull MoneyboxOfferRewardCard moneyboxRewardCard,
      @NonNull MoneyboxOfferRewardPigView moneyboxRewardPig) {
    this.rootView = rootView;
    this.cardBottomGuideline = cardBottomGuideline;
    this.cardTopGuideline = cardTopGuideline;
    this.coinsToFlyDownHolder = coinsToFlyDownHolder;
    this.contentLayout = contentLayout;
    this.fountainFlyCoinsView = fountainFlyCoinsView;
    this.moneyboxRewardCard = moneyboxRewardCard;
    this.moneyboxRewardPig = moneyboxRewardPig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyboxOfferRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyboxOfferRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the reward layout with the parent used only for layout params; the view is attached
    // below only when requested.
    View root = inflater.inflate(MoneyboxLayouts.fragment_dialog_offer_moneybox_reward, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyboxOfferRewardBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      id = MoneyboxIds.card_bottom_guideline;
      Guideline cardBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomGuideline == null) {
        break missingId;
      }

      id = MoneyboxIds.card_top_guideline;
      Guideline cardTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cardTopGuideline == null) {
        break missingId;
      }

      id = MoneyboxIds.coins_to_fly_down_holder;
      FrameLayout coinsToFlyDownHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsToFlyDownHolder == null) {
        break missingId;
      }

      // The root doubles as the content layout. No lookup is made, so this step cannot take the
      // break, but the cast throws ClassCastException for a root of another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = MoneyboxIds.fountain_fly_coins_view;
      // The found view must be a FountainFlyCoinsView or a subclass of it. A view of another class
      // under this id throws ClassCastException at this assignment rather than taking the break.
      FountainFlyCoinsView fountainFlyCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (fountainFlyCoinsView == null) {
        break missingId;
      }

      id = MoneyboxIds.moneybox_reward_card;
      MoneyboxOfferRewardCard moneyboxRewardCard = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxRewardCard == null) {
        break missingId;
      }

      id = MoneyboxIds.moneybox_reward_pig;
      MoneyboxOfferRewardPigView moneyboxRewardPig = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxRewardPig == null) {
        break missingId;
      }

      return new MoneyboxOfferRewardBinding((ConstraintLayout) rootView, cardBottomGuideline,
          cardTopGuideline, coinsToFlyDownHolder, contentLayout, fountainFlyCoinsView,
          moneyboxRewardCard, moneyboxRewardPig);
    }
    // id holds the last id assigned before the break. For example, if the card is missing it is
    // moneybox_reward_card, and the pig view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
