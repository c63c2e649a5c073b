/*
 * Binds the reward card layout: the card background, three guideline views, the coin icon, the
 * reward value text and a shine image. The guideline fields are typed as plain View, so any view
 * class under those ids passes the lookup, and only View methods are available on them without a
 * cast. bind checks all seven ids in order and throws on the first missing one; inflate just
 * returns bind's result for the freshly inflated root.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.moneybox.res.MoneyboxIds;
import app.moneybox.res.MoneyboxLayouts;

public final class MoneyboxOfferRewardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardBg;

  /**
   * Held as View rather than Guideline, as are the other two guideline fields.
   */
  @NonNull
  public final View contentBottomGuideline;

  @NonNull
  public final View contentTopGuideline;

  @NonNull
  public final View dividerGuideline;

  @NonNull
  public final ImageView rewardCoinIcon;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final ImageView shineImg;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private MoneyboxOfferRewardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardBg, @NonNull View contentBottomGuideline,
      @NonNull View contentTopGuideline, @NonNull View dividerGuideline,
      @NonNull ImageView rewardCoinIcon, @NonNull TextView rewardValue,
      @NonNull ImageView shineImg) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.contentBottomGuideline = contentBottomGuideline;
    this.contentTopGuideline = contentTopGuideline;
    this.dividerGuideline = dividerGuideline;
    this.rewardCoinIcon = rewardCoinIcon;
    this.rewardValue = rewardValue;
    this.shineImg = shineImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyboxOfferRewardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyboxOfferRewardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; with attachToRoot false it only supplies layout params.
    View root = inflater.inflate(MoneyboxLayouts.moneybox_offer_reward_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyboxOfferRewardCardBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      id = MoneyboxIds.card_bg;
      // Each field's type is enforced at its assignment. A view with this id but of an unrelated
      // class throws ClassCastException instead of breaking out.
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = MoneyboxIds.content_bottom_gl;
      View contentBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGuideline == null) {
        break missingId;
      }

      id = MoneyboxIds.content_top_gl;
      View contentTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGuideline == null) {
        break missingId;
      }

      id = MoneyboxIds.divider_gl;
      View dividerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuideline == null) {
        break missingId;
      }

      id = MoneyboxIds.reward_coin_icon;
      ImageView rewardCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardCoinIcon == null) {
        break missingId;
      }

      id = MoneyboxIds.reward_value;
      TextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      id = MoneyboxIds.shine_img;
      ImageView shineImg = ViewBindings.findChildViewById(rootView, id);
      if (shineImg == null) {
        break missingId;
      }

      return new MoneyboxOfferRewardCardBinding((ConstraintLayout) rootView, cardBg,
          contentBottomGuideline, contentTopGuideline, dividerGuideline, rewardCoinIcon,
          rewardValue, shineImg);
    }
    // Converts the first missing id into its resource name for the message; no partly filled
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
