/*
 * Binds the game_reward_dialog layout, a ConstraintLayout root with twelve required children,
 * among them a BrilaLor view, several Space views, a shimmer frame, a clickable text and the
 * reward button views. The arrow_of_luck_get_reward_txt child is not kept as a View but wrapped in
 * a GetRewardButtonBinding, so that binding's own children are checked as part of this bind. Both
 * inflate overloads funnel into bind, which either returns a binding with every field filled or
 * throws.
 */
package app.ui.brilalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.presentation.brilalor.BrilaLor;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import com.rentania.utils.MovingBitmapShimmerFrame;

import brinetix.res.BrineTixIds;
import brinetix.res.BrineTixLayouts;

public final class BrineTixDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView adIcon;

  /**
   * Found under the arrow_of_luck id; bind takes this view as it is and does not run
   * BrilaLorBinding on it.
   */
  @NonNull
  public final BrilaLor brilaLor;

  /**
   * A nested binding, not a View: its getRoot is the child with id arrow_of_luck_get_reward_txt,
   * which must be a LinearLayout for GetRewardButtonBinding.bind to accept it.
   */
  @NonNull
  public final GetRewardButtonBinding rewardTxtBinding;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space cardsBottomAnchor;

  @NonNull
  public final ConstraintLayout cardsRoot;

  @NonNull
  public final Space cardsTopAnchor;

  @NonNull
  public final ClickableTextView continueWithoutBonusTv;

  @NonNull
  public final MovingBitmapShimmerFrame getAllRewardsShimmer;

  @NonNull
  public final FrameLayout getRewardBtn;

  @NonNull
  public final TextView getRewardTxt;

  /**
   * Private, so bind is the only source of instances, and bind passes only values it has already
   * checked for null.
   */
  private BrineTixDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView adIcon,
      @NonNull BrilaLor brilaLor, @NonNull GetRewardButtonBinding rewardTxtBinding,
      @NonNull ImageView background, @NonNull Space bottomSpace,
      @NonNull Space cardsBottomAnchor, @NonNull ConstraintLayout cardsRoot,
      @NonNull Space cardsTopAnchor, @NonNull ClickableTextView continueWithoutBonusTv,
      @NonNull MovingBitmapShimmerFrame getAllRewardsShimmer, @NonNull FrameLayout getRewardBtn,
      @NonNull TextView getRewardTxt) {
    this.root = root;
    this.adIcon = adIcon;
    this.brilaLor = brilaLor;
    this.rewardTxtBinding = rewardTxtBinding;
    this.background = background;
    this.bottomSpace = bottomSpace;
    this.cardsBottomAnchor = cardsBottomAnchor;
    this.cardsRoot = cardsRoot;
    this.cardsTopAnchor = cardsTopAnchor;
    this.continueWithoutBonusTv = continueWithoutBonusTv;
    this.getAllRewardsShimmer = getAllRewardsShimmer;
    this.getRewardBtn = getRewardBtn;
    this.getRewardTxt = getRewardTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrineTixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrineTixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent,
    // while attaching is left to the addView below.
    View root = inflater.inflate(BrineTixLayouts.game_reward_dialog, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrineTixDialogBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing.
    int id;
    // Each lookup below either assigns its local or sets id and leaves this block; only reaching
    // the return inside the block avoids the throw after it.
    missingId: {
      ImageView adIcon;
      if ((adIcon = ViewBindings.findChildViewById(rootView, BrineTixIds.ad_icon)) == null) {
        id = BrineTixIds.ad_icon;
        break missingId;
      }

      BrilaLor brilaLor;
      // findChildViewById searches below rootView, and its result is assigned to the declared
      // type. A view with this id but of another class therefore throws ClassCastException rather
      // than reaching the missing-id path.
      if ((brilaLor = ViewBindings.findChildViewById(rootView, BrineTixIds.arrow_of_luck)) == null) {
        id = BrineTixIds.arrow_of_luck;
        break missingId;
      }

      View rewardTxtBinding;
      if ((rewardTxtBinding = ViewBindings.findChildViewById(rootView, BrineTixIds.arrow_of_luck_get_reward_txt)) == null) {
        id = BrineTixIds.arrow_of_luck_get_reward_txt;
        break missingId;
      }
      // The nested bind runs before bg and the later ids are checked. So if the included layout
      // lacks reward_value while bg is also missing, the exception comes from
      // GetRewardButtonBinding and names reward_value, not bg.
      GetRewardButtonBinding rewardTxtBinding_ = GetRewardButtonBinding.bind(rewardTxtBinding);

      ImageView background;
      if ((background = ViewBindings.findChildViewById(rootView, BrineTixIds.bg)) == null) {
        id = BrineTixIds.bg;
        break missingId;
      }

      Space bottomSpace;
      if ((bottomSpace = ViewBindings.findChildViewById(rootView, BrineTixIds.bottom_space)) == null) {
        id = BrineTixIds.bottom_space;
        break missingId;
      }

      Space cardsBottomAnchor;
      if ((cardsBottomAnchor = ViewBindings.findChildViewById(rootView, BrineTixIds.cards_bottom_anchor)) == null) {
        id = BrineTixIds.cards_bottom_anchor;
        break missingId;
      }

      ConstraintLayout cardsRoot;
      if ((cardsRoot = ViewBindings.findChildViewById(rootView, BrineTixIds.cards_root)) == null) {
        id = BrineTixIds.cards_root;
        break missingId;
      }

      Space cardsTopAnchor;
      if ((cardsTopAnchor = ViewBindings.findChildViewById(rootView, BrineTixIds.cards_top_anchor)) == null) {
        id = BrineTixIds.cards_top_anchor;
        break missingId;
      }

      ClickableTextView continueWithoutBonusTv;
      if ((continueWithoutBonusTv = ViewBindings.findChildViewById(rootView, BrineTixIds.continue_without_bonus_tv)) == null) {
        id = BrineTixIds.continue_without_bonus_tv;
        break missingId;
      }

      MovingBitmapShimmerFrame getAllRewardsShimmer;
      if ((getAllRewardsShimmer = ViewBindings.findChildViewById(rootView, BrineTixIds.get_all_rewards_shimmer)) == null) {
        id = BrineTixIds.get_all_rewards_shimmer;
        break missingId;
      }

      FrameLayout getRewardBtn;
      if ((getRewardBtn = ViewBindings.findChildViewById(rootView, BrineTixIds.get_reward_btn)) == null) {
        id = BrineTixIds.get_reward_btn;
        break missingId;
      }

      TextView getRewardTxt;
      if ((getRewardTxt = ViewBindings.findChildViewById(rootView, BrineTixIds.get_reward_txt)) == null) {
        id = BrineTixIds.get_reward_txt;
        break missingId;
      }

      // The cast requires the top view of game_reward_dialog to be a ConstraintLayout.
      return new BrineTixDialogBinding((ConstraintLayout) rootView, adIcon, brilaLor,
          rewardTxtBinding_, background, bottomSpace, cardsBottomAnchor, cardsRoot, cardsTopAnchor,
          continueWithoutBonusTv, getAllRewardsShimmer, getRewardBtn, getRewardTxt);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
