/*
 * Binds the six children of the reward pig layout: the full-moneybox coin, the pig image, a ribbon
 * frame, dynamic and static shine images, and the value text. inflate builds the tree from its
 * layout resource and passes it to bind. bind looks up each id once, in field order, and either
 * returns a fully filled instance or throws naming the first missing id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.moneybox.res.MoneyboxIds;
import app.moneybox.res.MoneyboxLayouts;

public final class MoneyboxOfferRewardPigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id constant as DialogOfferMoneyboxBinding.fullMoneyboxCoin; each binding
   * searches only under its own root, so the two lookups stay within separate trees.
   */
  @NonNull
  public final ImageView fullMoneyboxCoin;

  @NonNull
  public final ImageView pigView;

  @NonNull
  public final FrameLayout ribbon;

  @NonNull
  public final ImageView shineImgDynamic;

  @NonNull
  public final ImageView shineImgStatic;

  @NonNull
  public final TextView value;

  private MoneyboxOfferRewardPigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullMoneyboxCoin, @NonNull ImageView pigView, @NonNull FrameLayout ribbon,
      @NonNull ImageView shineImgDynamic, @NonNull ImageView shineImgStatic,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.fullMoneyboxCoin = fullMoneyboxCoin;
    this.pigView = pigView;
    this.ribbon = ribbon;
    this.shineImgDynamic = shineImgDynamic;
    this.shineImgStatic = shineImgStatic;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyboxOfferRewardPigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyboxOfferRewardPigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that the view returned here, and passed to bind, is always
    // the inflated layout root, not the parent.
    View root = inflater.inflate(MoneyboxLayouts.moneybox_offer_reward_pig_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyboxOfferRewardPigViewBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      id = MoneyboxIds.full_moneybox_coin;
      ImageView fullMoneyboxCoin = ViewBindings.findChildViewById(rootView, id);
      if (fullMoneyboxCoin == null) {
        break missingId;
      }

      id = MoneyboxIds.pig_view;
      ImageView pigView = ViewBindings.findChildViewById(rootView, id);
      if (pigView == null) {
        break missingId;
      }

      id = MoneyboxIds.ribbon;
      FrameLayout ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = MoneyboxIds.shine_img_dynamic;
      ImageView shineImgDynamic = ViewBindings.findChildViewById(rootView, id);
      if (shineImgDynamic == null) {
        break missingId;
      }

      id = MoneyboxIds.shine_img_static;
      ImageView shineImgStatic = ViewBindings.findChildViewById(rootView, id);
      if (shineImgStatic == null) {
        break missingId;
      }

      // value is the last lookup, so its absence is reported only when all five earlier views
      // exist.
      id = MoneyboxIds.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException.
      return new MoneyboxOfferRewardPigViewBinding((ConstraintLayout) rootView, fullMoneyboxCoin,
          pigView, ribbon, shineImgDynamic, shineImgStatic, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
